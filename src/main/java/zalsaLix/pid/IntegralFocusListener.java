package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, selects all of the integral field's text so typing replaces it.
 */
class IntegralFocusListener extends FocusAdapter {
    final PidControlPanel2 owner;

    IntegralFocusListener(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent event) {
        owner.onIntegralFocusGained(event);
    }
}
