package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases to the UI's onMouseReleased handler.
 */
class ReleaseMouseAdapter extends MouseAdapter {
    final ZalsaLixUI ui;

    ReleaseMouseAdapter(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ui.onMouseReleased(e);
    }
}
