package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Refresh clicks to the panel, which rereads the last chosen loop.
 */
class RefreshListener2 implements ActionListener {
    final PidControlPanel2 owner;

    RefreshListener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onRefreshClicked(event);
    }
}
