package zalsaLix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes a window close request to the same handler as the Exit menu item.
 */
class WindowCloseListener extends WindowAdapter {
    final ZalsaLixUI ui;

    WindowCloseListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        ui.quit(e);
    }
}
