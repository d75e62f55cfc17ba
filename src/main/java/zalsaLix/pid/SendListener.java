/*
 * Passes a Send click to the panel, which joins the displayed values into one semicolon-separated
 * command and sends it.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * @see LoopControlPanel
 */
class SendListener implements ActionListener {

    final LoopControlPanel panel;

    SendListener(LoopControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSendPressed(evt);
    }

}
