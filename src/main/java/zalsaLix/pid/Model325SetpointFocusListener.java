package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectSetpoint; this listener belongs to
 * PidControlPanel.
 */
class Model325SetpointFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	Model325SetpointFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectSetpoint(evt);
	}
}
