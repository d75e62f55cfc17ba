package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the load-settings handler on the owning UI.
 */
class LoadSettingsActionListener implements ActionListener {
    final ZalsaLixUI ui;

    LoadSettingsActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.loadSettingsMenuItemActionPerformed(e);
    }
}
