package zalsaLix;

/**
 * Action listener that forwards every action to the UI's resetMenuItemActionPerformed handler.
 */
class ResetActionListener implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    ResetActionListener(ZalsaLixUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.resetMenuItemActionPerformed(evt);
    }
}
