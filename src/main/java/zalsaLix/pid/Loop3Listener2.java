package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop 3 button actions to the panel, which records the loop and rereads it.
 */
class Loop3Listener2 implements ActionListener {
    final PidControlPanel2 owner;

    Loop3Listener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onLoop3Selected(event);
    }
}
