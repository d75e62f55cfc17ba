package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectManualOutput; this listener belongs to
 * PidControlPanel.
 */
class SecondOutputFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	SecondOutputFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectManualOutput(evt);
	}
}
