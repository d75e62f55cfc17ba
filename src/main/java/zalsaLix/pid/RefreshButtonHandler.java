package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes refresh button presses on to the panel. */
class RefreshButtonHandler implements ActionListener {
    
	/**
	 * The panel is set once, and the handler keeps no other state.
	 */
	final PidPanel panel;
	
    RefreshButtonHandler(PidPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
        // The event passes to onRefresh unchanged, once per press.
        this.panel.onRefresh(event);
    }
}
