package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to PidControlPanel.selectDValue; this listener belongs to
 * PidControlPanel.
 */
class Model325DFocusListener extends FocusAdapter {

	final PidControlPanel owner;

	Model325DFocusListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectDValue(evt);
	}
}
