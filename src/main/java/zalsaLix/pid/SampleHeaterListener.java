package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sample heater radio actions to PidControlPanel3.onSampleHeaterSelected.
 */
class SampleHeaterListener implements ActionListener {

	final PidControlPanel3 owner;

	SampleHeaterListener(PidControlPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onSampleHeaterSelected(evt);
	}
}
