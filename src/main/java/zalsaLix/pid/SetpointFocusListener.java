/*
 * Selects all text in the panel's setpoint field whenever that field gains focus, by passing the
 * focus event to the panel.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 *
 * @see LoopControlPanel
 */
class SetpointFocusListener extends FocusAdapter {

    final LoopControlPanel panel;

    SetpointFocusListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.selectSetpointText(evt);
    }

}
