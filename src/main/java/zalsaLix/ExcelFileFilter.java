/*
 * File chooser filter that lists directories, so the user can still navigate, and otherwise
 * accepts only files whose extension, as the UI works it out, is "xls".
 */
package zalsaLix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter for the Excel file chooser
 *
 */
public class ExcelFileFilter extends FileFilter {
    final ZalsaLixUI ui;

    public ExcelFileFilter(ZalsaLixUI ui){
        this.ui = ui;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        // A null extension skips the check and is rejected at the end; the comparison itself is
        // case-sensitive.
        String extension = ui.getExtension(f);
        if (extension != null) {
            if (extension.equals("xls")) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public String getDescription() {
        return "Excel Log Files";
    }
}
