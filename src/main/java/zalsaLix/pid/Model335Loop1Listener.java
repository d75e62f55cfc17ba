package zalsaLix.pid;

/**
 * Forwards the Loop 1 button's action event to PidPanel.onLoop1.
 */
class Model335Loop1Listener implements java.awt.event.ActionListener {
    final PidPanel panel;
    
    Model335Loop1Listener(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void actionPerformed(final java.awt.event.ActionEvent e) {
        panel.onLoop1(e);
    }
}
