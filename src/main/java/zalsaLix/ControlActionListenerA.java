package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onTestConnection handler.
 */
class ControlActionListenerA implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    ControlActionListenerA(InstrumentConnectionPanel instrumentConnectionPanelTemp) {
        panel = instrumentConnectionPanelTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         panel.onTestConnection(evt);

    }
    
}
