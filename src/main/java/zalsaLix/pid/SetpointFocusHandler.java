package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Passes focus gains of the setpoint field on to the panel. */
class SetpointFocusHandler extends FocusAdapter {

	/**
	 * This is the panel that receives the forwarded event. It is fixed at construction.
	 */
	final PidPanel panel;
	
	SetpointFocusHandler(PidPanel panel) {
		this.panel = panel;
	}

     @Override
    public void focusGained(FocusEvent arg0) {
        // This forwards every focus gain, whatever component held focus before.
        this.panel.selectSetpoint(arg0);
    }

}
