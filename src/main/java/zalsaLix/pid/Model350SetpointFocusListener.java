package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, selects all of the setpoint field's text so typing replaces it.
 */
class Model350SetpointFocusListener extends FocusAdapter {
    final Model350ControlPanel owner;

    Model350SetpointFocusListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        owner.onSetpointFocusGained(event);
    }
}
