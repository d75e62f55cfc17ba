/*
 * Forwards each focus-gained event, unchanged, to the panel's selectPGain; focus-lost keeps
 * FocusAdapter's empty default.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PGainFocusListener extends FocusAdapter 
{
    /**
     * Panel fixed at construction; every event goes to it.
     */
    final Model331ControlPanel panel;

    PGainFocusListener(Model331ControlPanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) 
    {
        panel.selectPGain(evt);
    }
}
