package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PidControlPanel.onRefreshClicked; this listener belongs to
 * PidControlPanel.
 */
class Model325RefreshListener implements ActionListener {

	final PidControlPanel owner;

	Model325RefreshListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onRefreshClicked(evt);
	}
}
