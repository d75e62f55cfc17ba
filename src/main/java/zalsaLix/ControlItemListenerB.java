package zalsaLix;

/**
 * Item listener that forwards every state change to the panel's onInterfaceSelected handler.
 */
class ControlItemListenerB implements java.awt.event.ItemListener {

    final InstrumentConnectionPanel panel;

    ControlItemListenerB(InstrumentConnectionPanel instrumentConnectionPanelTemp) {
        panel = instrumentConnectionPanelTemp;
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
         panel.onInterfaceSelected(evt);
    }
    
}
