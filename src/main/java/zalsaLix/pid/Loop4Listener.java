/*
 * Passes a click on the Loop 4 radio button to the panel, which records loop 4 and reloads that
 * loop's values.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class Loop4Listener implements ActionListener {

    final LoopControlPanel panel;

    Loop4Listener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.selectLoop4(evt);
    }
}
