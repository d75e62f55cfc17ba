package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button action events to the UI's buttonActionPerformed handler.
 */
class ButtonActionListener implements ActionListener{
    final ZalsaLixUI ui;
        
    ButtonActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.buttonActionPerformed(e);
    }
    
}
