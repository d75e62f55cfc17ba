/*
 * Action listener that passes each action event to the UI's exit menu handler, keeping the
 * handling inside ZalsaLixUI.
 */
package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionListener implements ActionListener{
    final ZalsaLixUI ui;

    ExitActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.exitMenuItemActionPerformed(e);
    }
    
}
