/*
 * Common contract for instrument links: open, close, check state, write a command, or query and
 * get a time-stamped reply.
 */
package comm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface Comm {

    void open() throws IOException;

    void close();
    
    boolean isOpen();

    TimeStampedMessage query(String command) throws IOException;
    
    void write(String message) throws UnsupportedEncodingException;

    public enum RemoteInterfaceEnum {

        ETHERNET, SERIAL, GPIB;
    }
}
