package zalsaLix;

/**
 * Action listener that forwards every action to the panel's onTestConnection handler.
 */
class TestConnectionListener implements java.awt.event.ActionListener {

    final InstrumentConnectionPanel panel;

    TestConnectionListener(InstrumentConnectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         panel.onTestConnection(evt);

    }
    
}
