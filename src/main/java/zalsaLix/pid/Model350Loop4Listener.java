package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loop 4 button actions to the panel, which records the loop and rereads it.
 */
class Model350Loop4Listener implements ActionListener {
    final Model350ControlPanel owner;

    Model350Loop4Listener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onLoop4Selected(event);
    }
}
