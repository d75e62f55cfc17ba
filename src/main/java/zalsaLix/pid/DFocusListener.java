package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole D gain field through PidControlPanel3.selectAllD.
 */
class DFocusListener extends FocusAdapter {

	final PidControlPanel3 owner;

	DFocusListener(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllD(evt);
	}
}
