/*
 * Pairs a reply text with the JFreeChart millisecond period that is current when the object is
 * built.
 */
package comm;

import org.jfree.data.time.Millisecond;

public class TimeStampedMessage {
    
    private String message;
    private Millisecond timestamp;
    
    public TimeStampedMessage(String message) {
        this.message = message;
        this.timestamp = new Millisecond();
    }
    
    public String getMessage() {
        return message;
    }
    
    public Millisecond getTimestamp() {
        return this.timestamp;
    }
}
