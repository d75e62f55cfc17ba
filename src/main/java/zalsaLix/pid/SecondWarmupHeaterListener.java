package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PidControlPanel.onLoop2Selected; this listener belongs to
 * PidControlPanel.
 */
class SecondWarmupHeaterListener implements ActionListener {

	final PidControlPanel owner;

	SecondWarmupHeaterListener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onLoop2Selected(evt);
	}
}
