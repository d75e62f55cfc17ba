/*
 * Swing input verifier that lets focus leave a text field only when its text parses as an integer
 * within inclusive bounds, and shows an error dialog otherwise; other components are never
 * blocked.
 */
package zalsaLix;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class RangeInputVerifier extends InputVerifier {

    private int min;
    private int max;

    public RangeInputVerifier(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean verify(JComponent input) {

        if (input instanceof JTextField) {
            String contents = ((JTextField) input).getText();
            JTextField inputField = ((JTextField) input);
            // The bounds are inclusive: with min 1 and max 60, "60" passes, while "61" and "1.5"
            // fail.
            boolean isCorrect = isInRange(contents, min, max);
            if (!isCorrect) {
                JOptionPane.showMessageDialog(inputField.getParent(),
                        "Please enter an integer between " + min + " and " + max, "Invalid Number",
                        JOptionPane.ERROR_MESSAGE);
            }
            return isCorrect;
        }
        return true;
    }

    private boolean isInRange(String text, int min, int max) {
        try {
            int intValue = Integer.parseInt(text);
            if (intValue < min || intValue > max) {
                return false;
            }

        } catch (Exception e) {
            // A parse failure, including empty text or text with surrounding spaces, counts as out
            // of range.
            return false;
        }
        return true;
    }
}
