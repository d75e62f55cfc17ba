/*
 * Passes a Refresh click to the panel, which re-reads the current loop's values from the
 * instrument and shows them.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class RefreshListener implements ActionListener {

    final LoopControlPanel panel;

    RefreshListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.refreshValues(evt);
    }

}
