package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh button clicks to PidControlPanel3.onRefreshClicked for the current heater.
 */
class RefreshListener3 implements ActionListener {
	final PidControlPanel3 owner;

	RefreshListener3(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onRefreshClicked(evt);
	}
}
