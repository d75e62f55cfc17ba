package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onOk handler.
 */
class ControlActionListenerC implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    ControlActionListenerC(InstrumentConnectionPanel instrumentConnectionPanelTemp) {
        panel = instrumentConnectionPanelTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.onOk(evt);
    }
    
}
