package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh button clicks to onRefreshClicked, reloading the current loop's values.
 */
class RefreshListener4 implements ActionListener 
{
    final PidControlPanel4 panel;

    RefreshListener4(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.onRefreshClicked(evt);
    }
}
