/*
 * Holds no state beyond its panel reference; each action event passes unchanged to that panel,
 * which does all the work.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sample heater radio actions to Model372ControlPanel.onSampleHeaterSelected.
 */
class SampleHeaterListener implements ActionListener {

	/**
	 * Set once, so every event reaches one panel.
	 */
	final Model372ControlPanel owner;

	SampleHeaterListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onSampleHeaterSelected(evt);
	}
}
