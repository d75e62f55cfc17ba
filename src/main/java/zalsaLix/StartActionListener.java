package zalsaLix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes start button action events to the UI's startButtonActionPerformed handler.
 */
class StartActionListener implements ActionListener{
    final ZalsaLixUI ui;
        
    StartActionListener(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ui.startButtonActionPerformed(e);
    }
    
}
