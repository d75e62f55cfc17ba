package zalsaLix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key releases in the query field to the UI handler.
 */
class QueryKeyAdapter extends KeyAdapter {
    final ZalsaLixUI ui;

    QueryKeyAdapter(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        ui.queryFieldKeyReleased(e);
    }
}
