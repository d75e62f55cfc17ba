/*
 * Selects all text in the panel's manual output field whenever that field gains focus, by passing
 * the event to the panel.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 *
 * @see LoopControlPanel
 */
class OutputFocusListener extends FocusAdapter {

    final LoopControlPanel panel;

    OutputFocusListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.selectOutputText(evt);
    }

}
