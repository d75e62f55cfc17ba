/*
 * Keeps only the owning panel and hands each action event over to it as-is, adding no logic here.
 */
package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards warmup heater radio actions to Model372ControlPanel.onWarmupHeaterSelected.
 */
class WarmupHeaterListener implements ActionListener {

	/**
	 * Final, so this listener never switches panels.
	 */
	final Model372ControlPanel owner;

	WarmupHeaterListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.onWarmupHeaterSelected(evt);
	}
}
