package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop 3 button actions to the panel, which records the loop and rereads it.
 */
class Model350Loop3Listener implements ActionListener {
    final Model350ControlPanel owner;

    Model350Loop3Listener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onLoop3Selected(event);
    }
}
