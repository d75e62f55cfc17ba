/*
 * Maps the numeric input codes 1 to 8 to the names A to D5; toString(int) scans values() in order
 * and throws AssertionError for any code without a match.
 */
package zalsaLix;

/**
 * Input names by their numeric code.
 *
 */
public enum InputType {

   A(1),
   B(2),
   C(3),
   D(4),
   D2(5),
   D3(6),
   D4(7),
   D5(8);
   private int code;

   private InputType(int code) {
      this.code = code;
   }

   public static String toString(int code) {
      for (InputType it : values()) {
         if (it.code == code) {
            return it.toString();
         }
      }
      throw new AssertionError(code);
   }
}
