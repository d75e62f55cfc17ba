package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IGainFocusListener extends FocusAdapter 
{
    final PidControlPanel4 panel;

    IGainFocusListener(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) 
    {
        panel.selectIGain(evt);
    }
}
