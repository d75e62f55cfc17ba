package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole P gain field through Model372ControlPanel.selectAllP.
 */
class PFocusListener extends FocusAdapter {

	final Model372ControlPanel owner;

	PFocusListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllP(evt);
	}
}
