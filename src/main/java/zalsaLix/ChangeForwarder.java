package zalsaLix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards chart panel change events to the handler on the owning UI.
 */
class ChangeForwarder implements ChangeListener {
    final ZalsaLixUI ui;

    ChangeForwarder(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ui.chartPanelStateChanged(e);
    }
}
