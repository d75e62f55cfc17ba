package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh clicks to the panel, which rereads the last chosen loop.
 */
class Model350RefreshListener implements ActionListener {
    final Model350ControlPanel owner;

    Model350RefreshListener(final Model350ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onRefreshClicked(event);
    }
}
