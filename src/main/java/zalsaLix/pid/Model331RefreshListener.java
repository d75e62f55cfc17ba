package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh button clicks to onRefreshClicked, reloading the current loop's values.
 */
class Model331RefreshListener implements ActionListener 
{
    final Model331ControlPanel panel;

    Model331RefreshListener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) 
    {
        panel.onRefreshClicked(evt);
    }
}
