package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop 1 button actions to the panel, which records the loop and rereads it.
 */
class Model350Loop1Listener implements ActionListener {
    final Model350ControlPanel owner;

    Model350Loop1Listener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onLoop1Selected(event);
    }
}
