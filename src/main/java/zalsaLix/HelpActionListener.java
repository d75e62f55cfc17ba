/*
 * Action listener that passes each action event to the UI's help menu handler, keeping the
 * handling inside ZalsaLixUI.
 */
package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener{
    final ZalsaLixUI ui;

    HelpActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.helpMenuItemActionPerformed(e);
    }

}
