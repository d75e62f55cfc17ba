package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Loop 2 radio button actions to the panel's selectLoop2 handler.
 */
class Loop2Listener3 implements ActionListener 
{
    final PidControlPanel4 panel;

    Loop2Listener3(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.selectLoop2(evt);
    }
}
