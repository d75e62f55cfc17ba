package zalsaLix.pid;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Passes focus gains of the manual output field on to the panel. */
class ManualOutputFocusHandler extends FocusAdapter {
    /**
     * This is the panel that receives the forwarded event. It is fixed at construction.
     */
    final PidPanel panel;


    ManualOutputFocusHandler(PidPanel panel) {
    	super();
		this.panel = panel;
	}

     @Override
    public void focusGained(FocusEvent arg0) {
        // This forwards every focus gain, whatever component held focus before.
        this.panel.selectManualOutput(arg0);
    }

}
