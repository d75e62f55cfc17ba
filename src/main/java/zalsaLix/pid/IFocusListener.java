package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IFocusListener extends FocusAdapter {

	final PidControlPanel3 owner;

	IFocusListener(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllI(evt);
	}
}
