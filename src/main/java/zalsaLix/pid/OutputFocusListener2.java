package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, selects all of the manual output field's text so typing replaces it.
 */
class OutputFocusListener2 extends FocusAdapter {
    final PidControlPanel2 owner;

    OutputFocusListener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        owner.onOutputFocusGained(event);
    }
}
