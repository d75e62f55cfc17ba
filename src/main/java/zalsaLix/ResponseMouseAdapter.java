package zalsaLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases in the response field to the UI's responseFieldMouseReleased handler.
 */
class ResponseMouseAdapter extends MouseAdapter {
    final ZalsaLixUI ui;

    ResponseMouseAdapter(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ui.responseFieldMouseReleased(e);
    }
}
