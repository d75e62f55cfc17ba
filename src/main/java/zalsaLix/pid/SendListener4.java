package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to onSendClicked, which transmits all four commands.
 */
class SendListener4 implements ActionListener 
{
    final PidControlPanel4 panel;

    SendListener4(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.onSendClicked(evt);
    }
}
