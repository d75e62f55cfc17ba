package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to onSendClicked, which transmits all four commands.
 */
class Model331SendListener implements ActionListener 
{
    final Model331ControlPanel panel;

    Model331SendListener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.onSendClicked(evt);
    }
}
