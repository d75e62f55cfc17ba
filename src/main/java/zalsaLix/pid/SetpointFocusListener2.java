package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, selects all of the setpoint field's text so typing replaces it.
 */
class SetpointFocusListener2 extends FocusAdapter {
    final PidControlPanel2 owner;

    SetpointFocusListener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        owner.onSetpointFocusGained(event);
    }
}
