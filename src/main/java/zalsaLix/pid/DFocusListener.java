package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole D gain field through Model372ControlPanel.selectAllD.
 */
class DFocusListener extends FocusAdapter {

	final Model372ControlPanel owner;

	DFocusListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllD(evt);
	}
}
