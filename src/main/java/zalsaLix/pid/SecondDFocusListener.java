package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectDValue; this listener belongs to
 * PidControlPanel.
 */
class SecondDFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	SecondDFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectDValue(evt);
	}
}
