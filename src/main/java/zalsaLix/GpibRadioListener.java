package zalsaLix;

/**
 * Item listener that forwards every state change to the panel's onInterfaceSelected handler.
 */
class GpibRadioListener implements java.awt.event.ItemListener {

    final InstrumentConnectionPanel panel;

    GpibRadioListener(InstrumentConnectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
         panel.onInterfaceSelected(evt);
    }
    
}
