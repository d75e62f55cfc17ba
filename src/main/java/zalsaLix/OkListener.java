package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onOk handler.
 */
class OkListener implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    OkListener(InstrumentConnectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.onOk(evt);
    }
    
}
