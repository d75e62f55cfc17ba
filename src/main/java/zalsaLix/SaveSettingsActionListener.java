package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the save-settings handler on the owning UI.
 */
class SaveSettingsActionListener implements ActionListener {
    final ZalsaLixUI ui;

    SaveSettingsActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.saveSettingsMenuItemActionPerformed(e);
    }
}
