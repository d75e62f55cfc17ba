package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole manual output field through PidControlPanel3.selectAllOutput.
 */
class OutputFocusListener3 extends FocusAdapter {
	final PidControlPanel3 owner;

	OutputFocusListener3(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.selectAllOutput(e);
	}
}
