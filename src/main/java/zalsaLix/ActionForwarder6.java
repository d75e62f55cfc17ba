package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards count button actions to the handler on the owning UI.
 */
class ActionForwarder6 implements ActionListener {
    final ZalsaLixUI ui;

    ActionForwarder6(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.countButtonActionPerformed(e);
    }
}
