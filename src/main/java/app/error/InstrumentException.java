/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package app.error;

public class InstrumentException extends Exception {
   
   public InstrumentException(String message){
      super(message);
   }
}
