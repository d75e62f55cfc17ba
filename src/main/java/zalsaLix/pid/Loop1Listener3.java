package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Loop 1 radio button actions to the panel's selectLoop1 handler.
 */
class Loop1Listener3 implements ActionListener 
{
    final PidControlPanel4 panel;

    Loop1Listener3(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.selectLoop1(evt);
    }
}
