package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Loop 2 radio button actions to the panel's selectLoop2 handler.
 */
class Model331Loop2Listener implements ActionListener 
{
    final Model331ControlPanel panel;

    Model331Loop2Listener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.selectLoop2(evt);
    }
}
