package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to PidControlPanel3.onSendClicked, which writes all settings.
 */
class SendListener3 implements ActionListener {

	final PidControlPanel3 owner;

	SendListener3(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onSendClicked(evt);
	}
}
