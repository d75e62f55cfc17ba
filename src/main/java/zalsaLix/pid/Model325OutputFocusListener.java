package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectManualOutput; this listener belongs to
 * PidControlPanel.
 */
class Model325OutputFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	Model325OutputFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectManualOutput(evt);
	}
}
