package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Send button clicks to the panel, which builds and sends the commands.
 */
class SendListener2 implements ActionListener {
    final PidControlPanel2 owner;

    SendListener2(final PidControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onSendClicked(event);
    }
}
