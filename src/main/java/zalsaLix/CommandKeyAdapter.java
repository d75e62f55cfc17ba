package zalsaLix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key releases in the command field to the UI handler.
 */
class CommandKeyAdapter extends KeyAdapter {
    final ZalsaLixUI ui;

    CommandKeyAdapter(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        ui.commandFieldKeyReleased(e);
    }
}
