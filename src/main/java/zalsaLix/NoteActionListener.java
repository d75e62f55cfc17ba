package zalsaLix;

/**
 * Action listener that forwards every action to the UI's noteButtonActionPerformed handler.
 */
class NoteActionListener implements java.awt.event.ActionListener {

    final ZalsaLixUI ui;

    NoteActionListener(ZalsaLixUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
         ui.noteButtonActionPerformed(evt);
    }
}
