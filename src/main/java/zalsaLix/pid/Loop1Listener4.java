package zalsaLix.pid;

/**
 * Forwards the Loop 1 button's action event to PidPanel.onLoop1.
 */
class Loop1Listener4 implements java.awt.event.ActionListener {
    final PidPanel panel;
    
    Loop1Listener4(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void actionPerformed(final java.awt.event.ActionEvent e) {
        panel.onLoop1(e);
    }
}
