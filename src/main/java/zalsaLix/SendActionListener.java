package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards send button actions to the handler on the owning UI.
 */
class SendActionListener implements ActionListener {
    final ZalsaLixUI ui;

    SendActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.sendButtonActionPerformed(e);
    }
}
