package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases to the UI's second popup request handler.
 */
class ReleaseMouseAdapter2 extends MouseAdapter {
    final ZalsaLixUI ui;

    ReleaseMouseAdapter2(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ui.onPopupRequest2(e);
    }
}
