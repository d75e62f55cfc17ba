package zalsaLix;

/**
 * Action listener that forwards every action to the UI's onActionB handler.
 */
class ZalsaLixUIActionB implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    ZalsaLixUIActionB(ZalsaLixUI uiTemp) {
        ui = uiTemp;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.onActionB(evt);
    }
}
