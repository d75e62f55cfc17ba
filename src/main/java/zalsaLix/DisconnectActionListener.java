package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the disconnect menu handler on the owning UI.
 */
class DisconnectActionListener implements ActionListener {
    final ZalsaLixUI ui;

    DisconnectActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.disconnectMenuItemActionPerformed(e);
    }
}
