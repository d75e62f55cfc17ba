package zalsaLix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes of the interval selector to the UI.
 */
class IntervalItemListener implements ItemListener {
    final ZalsaLixUI ui;

    IntervalItemListener(ZalsaLixUI self) {
        ui = self;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        ui.intervalComboItemStateChanged(e);
    }
}
