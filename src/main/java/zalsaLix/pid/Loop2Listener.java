/*
 * Passes a click on the Loop 2 radio button to the panel, which records loop 2 and reloads that
 * loop's values.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class Loop2Listener implements ActionListener {

    final LoopControlPanel panel;

    Loop2Listener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.selectLoop2(evt);
    }
}
