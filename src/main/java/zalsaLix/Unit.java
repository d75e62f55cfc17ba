package zalsaLix;

/**
 * Unit names by their numeric code, spelled as the unit names in ChannelFactory.
 *
 */
public enum Unit {

   Kelvin(1),
   Celsius(2),
   Sensor(3);
   private int code;

   private Unit(int code) {
      this.code = code;
   }

   /**
    * Codes 1 to 3 return the constant's name, and any other code throws AssertionError.
    */
   public static String toString(int code) {
      for (Unit u : values()) {
         if (u.code == code) {
            return u.toString();
         }
      }
      throw new AssertionError(code);
   }
}
