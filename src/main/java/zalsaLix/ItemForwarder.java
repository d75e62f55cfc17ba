package zalsaLix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes of the interface selector to the UI.
 */
class ItemForwarder implements ItemListener {
    final ZalsaLixUI ui;

    ItemForwarder(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        ui.comboInterfaceItemStateChanged(e);
    }
}
