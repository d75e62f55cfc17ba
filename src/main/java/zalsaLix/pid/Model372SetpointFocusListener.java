package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole setpoint field through Model372ControlPanel.selectAllSetpoint.
 */
class Model372SetpointFocusListener extends FocusAdapter {
	final Model372ControlPanel owner;

	Model372SetpointFocusListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.selectAllSetpoint(e);
	}

}
