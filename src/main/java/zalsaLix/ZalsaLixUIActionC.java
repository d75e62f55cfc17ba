package zalsaLix;

/**
 * Action listener that forwards every action to the UI's onActionC handler.
 */
class ZalsaLixUIActionC implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    ZalsaLixUIActionC(ZalsaLixUI uiTemp) {
        ui = uiTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.onActionC(evt);
    }
}
