package zalsaLix;

/**
 * Item listener that forwards every state change to the panel's onHostInstrumentChanged handler.
 */
class HostInstrumentListener implements java.awt.event.ItemListener {

    final InstrumentConnectionPanel panel;

    HostInstrumentListener(InstrumentConnectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
         panel.onHostInstrumentChanged(evt);
    }
    
}
