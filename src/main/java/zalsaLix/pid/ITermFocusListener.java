/*
 * Selects all text in the panel's I-term field whenever that field gains focus, by passing the
 * event to the panel.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 *
 * @see LoopControlPanel
 */
class ITermFocusListener extends FocusAdapter {

    final LoopControlPanel panel;

    ITermFocusListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.selectITermText(evt);
    }
}
