package zalsaLix.pid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event it receives to onLoop1Selected of a PidControlPanel.
 */
class Model325Loop1Listener implements ActionListener {
    final PidControlPanel target;

    Model325Loop1Listener(final PidControlPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        target.onLoop1Selected(event);
    }
}
