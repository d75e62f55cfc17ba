package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, has the panel select all text in the setpoint field.
 */
class SetpointFocusListener4 extends FocusAdapter 
{
    final PidControlPanel4 panel;

    SetpointFocusListener4(PidControlPanel4 panel) 
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) 
    {
        panel.selectSetpoint(evt);
    }
}
