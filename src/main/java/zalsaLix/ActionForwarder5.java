package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards send button actions to the handler on the owning UI.
 */
class ActionForwarder5 implements ActionListener {
    final ZalsaLixUI ui;

    ActionForwarder5(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.sendButtonActionPerformed(e);
    }
}
