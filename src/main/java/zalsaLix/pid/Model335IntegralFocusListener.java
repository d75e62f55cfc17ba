package zalsaLix.pid;

/**
 * On focus gain, makes PidPanel select all of the integral field's text.
 */
class Model335IntegralFocusListener extends java.awt.event.FocusAdapter {
    final PidPanel panel;
    
    Model335IntegralFocusListener(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void focusGained(final java.awt.event.FocusEvent e) {
        panel.selectIntegral(e);
    }
}
