package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties the response field; nothing else is reset.
 */
class ClearTextListener2 implements ActionListener {
    final ZalsaLixUI ui;

    ClearTextListener2(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.responseField.setText("");
    }
}
