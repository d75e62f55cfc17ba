package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop 2 button actions to the panel, which records the loop and rereads it.
 */
class Loop2Listener2 implements ActionListener {
    final PidControlPanel2 owner;

    Loop2Listener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onLoop2Selected(event);
    }
}
