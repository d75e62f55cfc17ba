/*
 * Action listener that passes each action event to the UI's save menu handler, keeping the
 * handling inside ZalsaLixUI.
 */
package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener{
    final ZalsaLixUI ui;
    
    SaveActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.saveMenuItemActionPerformed(e);
    }
    
}
