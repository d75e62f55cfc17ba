/*
 * Passes a click on the Loop 3 radio button to the panel, which records loop 3 and reloads that
 * loop's values.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class Loop3Listener implements ActionListener {

    final LoopControlPanel panel;

    Loop3Listener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.selectLoop3(evt);
    }

}
