package zalsaLix.pid;

/**
 * On focus gain, makes PidPanel select all of the derivative field's text.
 */
class Model335DerivativeFocusListener extends java.awt.event.FocusAdapter {
    final PidPanel panel;
    
    Model335DerivativeFocusListener(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void focusGained(final java.awt.event.FocusEvent e) {
        panel.selectDerivative(e);
    }
}
