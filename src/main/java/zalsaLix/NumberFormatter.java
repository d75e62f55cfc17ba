package zalsaLix;

/**
 * Reformats a number string into the string form of its double value.
 */
public class NumberFormatter {

    /**
     * Parses and reprints the number, so "007.50" becomes "7.5". Unparsable text throws
     * NumberFormatException.
     */
    public static String formatNumber(String number) {
        double d = Double.parseDouble(number);
        
        return Double.toString(d);
    }
}
