package zalsaLix;

/**
 * Action listener that forwards every action to the UI's onActionA handler.
 */
class ZalsaLixUIActionA implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    ZalsaLixUIActionA(ZalsaLixUI uiTemp) {
        ui = uiTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.onActionA(evt);
    }
}
