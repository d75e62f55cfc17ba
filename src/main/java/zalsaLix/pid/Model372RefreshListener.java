package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh button clicks to Model372ControlPanel.onRefreshClicked for the current heater.
 */
class Model372RefreshListener implements ActionListener {
	final Model372ControlPanel owner;

	Model372RefreshListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onRefreshClicked(evt);
	}
}
