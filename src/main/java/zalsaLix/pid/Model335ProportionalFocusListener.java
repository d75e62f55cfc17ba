package zalsaLix.pid;

/**
 * On focus gain, makes PidPanel select all of the proportional field's text.
 */
class Model335ProportionalFocusListener extends java.awt.event.FocusAdapter {
    final PidPanel panel;
    
    Model335ProportionalFocusListener(final PidPanel target) {
        super();
        this.panel = target;
    }
    
    @Override
    public void focusGained(final java.awt.event.FocusEvent e) {
        panel.selectProportional(e);
    }
}
