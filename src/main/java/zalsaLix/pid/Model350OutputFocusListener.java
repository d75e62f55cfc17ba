package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, selects all of the manual output field's text so typing replaces it.
 */
class Model350OutputFocusListener extends FocusAdapter {
    final Model350ControlPanel owner;

    Model350OutputFocusListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        owner.onOutputFocusGained(event);
    }
}
