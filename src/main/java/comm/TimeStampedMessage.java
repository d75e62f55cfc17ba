package comm;

import org.jfree.a.e.d;

public class TimeStampedMessage {
    
    private String message;
    private d timestamp;
    
    public TimeStampedMessage(String message) {
        this.message = message;
        // Stamped at construction, which the comm classes do right after reading the reply.
        this.timestamp = new d();
    }
    
    public String getMessage() {
        return message;
    }
    
    public d getTimestamp() {
        return this.timestamp;
    }
}
