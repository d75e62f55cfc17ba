package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectPValue; this listener belongs to
 * PidControlPanel.
 */
class Model325PFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	Model325PFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectPValue(evt);
	}
}
