package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole setpoint field through PidControlPanel3.selectAllSetpoint.
 */
class SetpointFocusListener3 extends FocusAdapter {
	final PidControlPanel3 owner;

	SetpointFocusListener3(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.selectAllSetpoint(e);
	}

}
