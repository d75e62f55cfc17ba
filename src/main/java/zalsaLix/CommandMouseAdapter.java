package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases to the UI's commandFieldMouseReleased handler.
 */
class CommandMouseAdapter extends MouseAdapter {
    final ZalsaLixUI ui;

    CommandMouseAdapter(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ui.commandFieldMouseReleased(e);
    }
}
