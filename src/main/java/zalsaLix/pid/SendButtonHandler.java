package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes send button presses on to the panel. */
class SendButtonHandler implements ActionListener {
    
	/**
	 * The panel is set once, and the handler keeps no other state.
	 */
	final PidPanel panel;
	
    SendButtonHandler(PidPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
        // The event passes to onSend unchanged, once per press.
        this.panel.onSend(event);
    }
}
