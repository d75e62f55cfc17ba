/*
 * Relays each focus-gained event to the owner panel's derivative handler unchanged.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DerivativeFocusListener extends FocusAdapter {
    final Model350ControlPanel owner;

    DerivativeFocusListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    /**
     * Focus losses fall to FocusAdapter's empty default and are ignored.
     */
    @Override
    public void focusGained(final FocusEvent event) {
        owner.onDerivativeFocusGained(event);
    }
}
