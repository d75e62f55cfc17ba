package comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * This class provides methods to send and receive line-based messages over a
 * TCP socket.
 */
public class Messenger {

    protected transient Socket socket = new Socket();
    protected transient BufferedReader reader = null;
    protected transient PrintWriter outWriter = null;
    protected String host = "192.168.0.12";
    protected int port = 7777;
    /**
     * Both timeouts are in milliseconds.
     */
    protected int connectTimeout = 5000;
    protected int readTimeout = 5000;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    public Messenger() {
    }

    public Messenger(String ip, int port) {
        this.host = ip;
        this.port = port;
    }

    /**
     * Opens a new connection to the configured host and port.
     *
     * @throws IOException if the connection cannot be established
     */
    public void connect() throws IOException {
        if (isConnected()) {
            throw new SocketException("already connected");
        }
        if (socket.isBound() || socket.isClosed()) {
            socket = new Socket();   // a Socket can be bound only once, and a closed one never again
        }
        try {
            socket.connect(new InetSocketAddress(getHost(), getPort()), getConnectTimeout());
        } catch (IOException e) {
            socket.close();   // a failed connect leaves the Socket unbound but unusable
            throw e;
        }
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        outWriter = new PrintWriter(socket.getOutputStream());
    }

    public boolean isConnected() {
        // Stays true after the peer closes the connection; only a local close makes it false.
        return socket.isConnected() && !socket.isClosed();
    }

    public void disconnect() throws IOException {
        socket.close();
    }

    public void send(String query) {
        // println ends the line with the platform separator, which is CRLF on Windows and LF
        // elsewhere.
        outWriter.println(query);
        outWriter.flush();
    }

    /**
     * The incoming message must have a newline at the end, else the reader will
     * block until the read timeout expires.
     *
     * @return The instrument response.
     * @throws IOException if there is an error reading the input
     */
    public String readLine() throws IOException {
        // The timeout is applied on each read, so a new value takes effect on the next call. When
        // it expires, a SocketTimeoutException is thrown.
        socket.setSoTimeout(getReadTimeout());
        // Returns null at end of stream.
        return reader.readLine();
    }

    /**
     * The finally block restores the previous timeout even when the read times out.
     */
    public String readLineWithTimeout(int readTimeout) throws IOException {
        int currentTimeout = getReadTimeout();
        setReadTimeout(readTimeout);
        try {
            return readLine();
        } finally {
            setReadTimeout(currentTimeout);
        }
    }

    /**
     * @param query The query String to send to the instrument
     *
     * @return The instrument response
     * @throws IOException if there is an error reading the response
     */
    synchronized public String query(String query) throws IOException {
        return queryWithTimeout(query, getReadTimeout());
    }

    /**
     * synchronized keeps one query's send and read from interleaving with another query on the
     * same instance.
     */
    synchronized public String queryWithTimeout(String query, int readTimeout) throws IOException {
        send(query);
        return readLineWithTimeout(readTimeout);
    }
}
