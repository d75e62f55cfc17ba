package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties the command field; nothing else is reset.
 */
class ClearTextListener implements ActionListener {
    final ZalsaLixUI ui;

    ClearTextListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.commandField.setText("");
    }
}
