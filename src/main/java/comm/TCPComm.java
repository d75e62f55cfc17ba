/*
 * Adapts a Messenger socket link to the Comm contract and wraps each query reply in a
 * TimeStampedMessage.
 */
package comm;

import java.io.IOException;

public class TCPComm implements Comm {

    private Messenger messenger;

    public TCPComm(String host, int port) {
        messenger = new Messenger(host, port);
    }

    @Override
    public void open() throws IOException {
        messenger.connect();
    }

    @Override
    public void close() {
        // Errors on disconnect are dropped, so close never throws.
        try {
            messenger.disconnect();
        } catch (IOException e) {
        }
    }

    @Override
    public TimeStampedMessage query(String command) throws IOException {
        String rsp = "";
        try {
            rsp = messenger.query(command);
        } catch (IOException e) {
            // A failed query closes the socket and opens a new one, then rethrows the original
            // error. Because the throw sits in finally, it also replaces any error from reopening.
            close();
            try {
                open();
            } finally {
                throw(e);
            }
        }
        TimeStampedMessage response = new TimeStampedMessage(rsp);
        return response;
    }

    @Override
    public void write(String command) {
        messenger.send(command);
    }

    /**
     * @return true if the socket is connected and not closed
     */
    @Override
    public boolean isOpen() {
        return messenger.isConnected();
    }
}
