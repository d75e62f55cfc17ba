package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the whole manual output field through Model372ControlPanel.selectAllOutput.
 */
class Model372OutputFocusListener extends FocusAdapter {
	final Model372ControlPanel owner;

	Model372OutputFocusListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.selectAllOutput(e);
	}
}
