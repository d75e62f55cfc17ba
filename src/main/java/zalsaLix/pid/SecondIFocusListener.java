package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectIValue; this listener belongs to
 * PidControlPanel.
 */
class SecondIFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	SecondIFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectIValue(evt);
	}
}
