package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PidControlPanel.onSendClicked; this listener belongs to
 * PidControlPanel.
 */
class Model325SendListener implements ActionListener {

	final PidControlPanel owner;

	Model325SendListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onSendClicked(evt);
	}
}
