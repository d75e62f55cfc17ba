package zalsaLix;

/**
 * Item listener that forwards every state change to the panel's onHostInstrumentChanged handler.
 */
class ControlItemListenerD implements java.awt.event.ItemListener {

    final InstrumentConnectionPanel panel;

    ControlItemListenerD(InstrumentConnectionPanel instrumentConnectionPanelTemp) {
        panel = instrumentConnectionPanelTemp;
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
         panel.onHostInstrumentChanged(evt);
    }
    
}
