package zalsaLix;

/**
 * Unit abbreviations by their numeric code.
 *
 */
public enum UnitAbbreviation {

   K(1),
   C(2),
   S(3);
   private int code;

   private UnitAbbreviation(int code) {
      this.code = code;
   }

   /**
    * Codes 1 to 3 return the constant's name, and any other code throws AssertionError.
    */
   public static String toString(int code) {
      for (UnitAbbreviation u : values()) {
         if (u.code == code) {
            return u.toString();
         }
      }
      throw new AssertionError(code);
   }
}
