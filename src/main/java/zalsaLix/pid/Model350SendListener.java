package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to the panel, which builds and sends the commands.
 */
class Model350SendListener implements ActionListener {
    final Model350ControlPanel owner;

    Model350SendListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onSendClicked(event);
    }
}
