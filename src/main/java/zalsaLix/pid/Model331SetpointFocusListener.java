package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, has the panel select all text in the setpoint field.
 */
class Model331SetpointFocusListener extends FocusAdapter 
{
    final Model331ControlPanel panel;

    Model331SetpointFocusListener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) 
    {
        panel.selectSetpoint(evt);
    }
}
