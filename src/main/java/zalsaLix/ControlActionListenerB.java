package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onCancel handler.
 */
class ControlActionListenerB implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    ControlActionListenerB(InstrumentConnectionPanel instrumentConnectionPanelTemp) {
        panel = instrumentConnectionPanelTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         panel.onCancel(evt);
    }
    
}
