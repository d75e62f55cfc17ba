package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PidControlPanel.onLoop2Selected; this listener belongs to
 * PidControlPanel.
 */
class Model325Loop2Listener implements ActionListener {

	final PidControlPanel owner;

	Model325Loop2Listener(PidControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onLoop2Selected(evt);
	}
}
