/*
 * Forwards focus-gained events to Model372ControlPanel.selectAllI; focus-lost falls through to
 * FocusAdapter's empty default.
 */
package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IFocusListener extends FocusAdapter {

	final Model372ControlPanel owner;

	IFocusListener(Model372ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		owner.selectAllI(evt);
	}
}
