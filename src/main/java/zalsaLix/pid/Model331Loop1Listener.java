package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Loop 1 radio button actions to the panel's selectLoop1 handler.
 */
class Model331Loop1Listener implements ActionListener 
{
    final Model331ControlPanel panel;

    Model331Loop1Listener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.selectLoop1(evt);
    }
}
