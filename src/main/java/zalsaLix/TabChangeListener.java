package zalsaLix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards tab changes of the tabbed pane to the handler on the owning UI.
 */
class TabChangeListener implements ChangeListener {
    final ZalsaLixUI ui;

    TabChangeListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ui.tabbedPaneStateChanged(e);
    }
}
