package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties the command field; nothing else is reset.
 */
class ClearCommandListener implements ActionListener {
    final ZalsaLixUI ui;

    ClearCommandListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.commandField.setText("");
    }
}
