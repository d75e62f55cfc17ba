/*
 * Selects all text in the panel's P-term field whenever that field gains focus, by passing the
 * event to the panel.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 *
 * @see LoopControlPanel
 */
class PTermFocusListener extends FocusAdapter {

    final LoopControlPanel panel;

    PTermFocusListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.selectPText(evt);
    }

}
