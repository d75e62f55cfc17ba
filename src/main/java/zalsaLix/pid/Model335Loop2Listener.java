package zalsaLix.pid;

/**
 * Forwards the Loop 2 button's action event to PidPanel.onLoop2.
 */
class Model335Loop2Listener implements java.awt.event.ActionListener {
    final PidPanel panel;
    
    Model335Loop2Listener(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void actionPerformed(final java.awt.event.ActionEvent e) {
        panel.onLoop2(e);
    }
}
