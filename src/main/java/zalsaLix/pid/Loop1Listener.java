/*
 * Passes a click on the Loop 1 radio button to the panel, which records loop 1 and reloads that
 * loop's values.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class Loop1Listener implements ActionListener {

    final LoopControlPanel panel;

    Loop1Listener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.selectLoop1(evt);
    }
}
