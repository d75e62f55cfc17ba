package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards query button actions to the handler on the owning UI.
 */
class ActionForwarder7 implements ActionListener {
    final ZalsaLixUI ui;

    ActionForwarder7(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.queryButtonActionPerformed(e);
    }
}
