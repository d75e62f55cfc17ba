package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards warmup heater radio actions to PidControlPanel3.onWarmupHeaterSelected.
 */
class WarmupHeaterListener implements ActionListener {

	final PidControlPanel3 owner;

	WarmupHeaterListener(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onWarmupHeaterSelected(evt);
	}
}
