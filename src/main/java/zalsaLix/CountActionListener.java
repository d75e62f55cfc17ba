package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards count button actions to the handler on the owning UI.
 */
class CountActionListener implements ActionListener {
    final ZalsaLixUI ui;

    CountActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.countButtonActionPerformed(e);
    }
}
