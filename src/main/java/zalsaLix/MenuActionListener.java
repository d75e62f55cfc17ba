/*
 * Action listener that passes each action event to the UI's general menu handler, keeping the
 * handling inside ZalsaLixUI.
 */
package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener{
    final ZalsaLixUI ui;
        
    MenuActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.menuActionPerformed(e);
    }
    
}
