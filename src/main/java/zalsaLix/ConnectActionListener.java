package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the connect menu handler on the owning UI.
 */
class ConnectActionListener implements ActionListener {
    final ZalsaLixUI ui;

    ConnectActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.connectMenuItemActionPerformed(e);
    }
}
