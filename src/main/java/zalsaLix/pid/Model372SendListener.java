package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to Model372ControlPanel.onSendClicked, which writes all settings.
 */
class Model372SendListener implements ActionListener {

	final Model372ControlPanel owner;

	Model372SendListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onSendClicked(evt);
	}
}
