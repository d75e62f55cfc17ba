package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus gain, has the panel select all text in the manual output field.
 */
class Model331OutputFocusListener extends FocusAdapter 
{
    final Model331ControlPanel panel;

    Model331OutputFocusListener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) 
    {
        panel.selectOutput(evt);
    }
}
