/*
 * Action listener that passes each action event to the UI's open-file menu handler, keeping the
 * handling inside ZalsaLixUI.
 */
package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenActionListener implements ActionListener{
    final ZalsaLixUI ui;
        
    OpenActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.openFileMenuItemActionPerformed(e);
    }
    
}
