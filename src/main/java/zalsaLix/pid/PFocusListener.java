package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole P gain field through PidControlPanel3.selectAllP.
 */
class PFocusListener extends FocusAdapter {

	final PidControlPanel3 owner;

	PFocusListener(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllP(evt);
	}
}
