package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectIValue; this listener belongs to
 * PidControlPanel.
 */
class Model325IFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	Model325IFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectIValue(evt);
	}
}
