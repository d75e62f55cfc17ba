/*
 * Relays each focus-gained event to the owner panel's proportional handler unchanged.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ProportionalFocusListener extends FocusAdapter {
    final Model350ControlPanel owner;

    ProportionalFocusListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    /**
     * Focus losses fall to FocusAdapter's empty default and are ignored.
     */
    @Override
    public void focusGained(final FocusEvent event) {
        owner.onProportionalFocusGained(event);
    }
}
