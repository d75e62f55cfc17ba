package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards query button actions to the handler on the owning UI.
 */
class QueryActionListener implements ActionListener {
    final ZalsaLixUI ui;

    QueryActionListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.queryButtonActionPerformed(e);
    }
}
