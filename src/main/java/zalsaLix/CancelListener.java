package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onCancel handler.
 */
class CancelListener implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    CancelListener(InstrumentConnectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         panel.onCancel(evt);
    }
    
}
