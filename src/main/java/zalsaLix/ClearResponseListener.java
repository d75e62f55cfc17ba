package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties the response field; nothing else is reset.
 */
class ClearResponseListener implements ActionListener {
    final ZalsaLixUI ui;

    ClearResponseListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.responseField.setText("");
    }
}
