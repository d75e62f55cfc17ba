package zalsaLix;

/**
 * Action listener that forwards every action to the UI's recordButtonActionPerformed handler.
 */
class RecordActionListener implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    RecordActionListener(ZalsaLixUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.recordButtonActionPerformed(evt);
    }
}
