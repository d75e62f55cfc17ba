package zalsaLix;

import javax.swing.JFileChooser;

/**
 * Subclass overriding the default file chooser's "approve selection" function
 * so the UI can adjust the selected file before it is approved.
 *
 */
class ExportFileChooser extends JFileChooser {
    final ZalsaLixUI ui;

    ExportFileChooser(ZalsaLixUI ui) {
        this.ui = ui;
    }

    @Override
    public void approveSelection(){
        // The file is replaced with the UI's adjusted one before approval, so callers read the
        // adjusted file.
        setSelectedFile(ui.addExtension(getSelectedFile()));
        super.approveSelection();
    }
}
