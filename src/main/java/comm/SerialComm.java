/*
 * Talks to an instrument over a serial port through jssc. setPort or configure picks a port name,
 * checked against the ports present, plus line settings that default to 57600 baud, 7 data bits, 1
 * stop bit and odd parity; open then opens the port and applies them. query writes a
 * newline-terminated command and gathers bytes until a line feed arrives or two seconds pass. It
 * returns the first line with a timestamp.
 */
package comm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

import lombok.SneakyThrows;

/**
 * This is a jssc implementation of the Comm interface.
 *
 */
public class SerialComm implements Comm {

    private SerialPort port;
    private String portName;
    private boolean connected = false;
    /**
     * Reused by every receive; it grows when a reply is larger and keeps the larger size
     * afterwards.
     */
    private byte[] buffer = new byte[512];
    private int baudRate = SerialPort.BAUDRATE_57600;
    private int dataBits = SerialPort.DATABITS_7;
    private int stopBits = SerialPort.STOPBITS_1;
    private int parity = SerialPort.PARITY_ODD;

    /**
     * Lists the available COM ports. Choose one and call configure().
     *
     * @return a list of available COM Port names.
     */
    public List listPorts() {
        // Returns a fresh list of the names jssc reports at the moment of the call.
        String[] portNames = SerialPortList.getPortNames();
        List<String> nameList = new ArrayList<>();
        nameList.addAll(Arrays.asList(portNames));
        return nameList;
    }

    @SneakyThrows
    public void setPort(String portName) {
        // Needs an exact match; an unknown name throws IOException through SneakyThrows and leaves
        // the previous portName in place.
        boolean portFound = false;
        String[] portNames = SerialPortList.getPortNames();
        for (String name : portNames) {
            if (name.equals(portName)) {
                portFound = true;
                this.portName = name;
                break;
            }
        }
        if (!portFound) {
            throw new IOException("Port " + portName + " not found");
        }
    }

    public void configure(String portName, int baudRate, int dataBits, int stopBits, int parity) {
        // Runs first, so an unknown port name leaves all the line settings unchanged.
        setPort(portName);
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
    }

    @Override
    public boolean isOpen() {
        return connected;
    }
    
    @Override
    @SneakyThrows
    public void open() throws IOException {
        // connected becomes true only if both the open and setParams succeed; a port opened before
        // a failure is closed again.
        try {
            port = new SerialPort(portName);
            port.openPort();
            port.setParams(baudRate, dataBits, stopBits, parity);
        } catch (SerialPortException e) {
            close();
            throw new IOException(e.getExceptionType());
        }
        connected = true;
    }

    @Override
    public void close() {
        try {
            // Errors on closing are ignored, and connected is cleared in every case.
            port.closePort();
        } catch (SerialPortException ex) {
        } finally {
            connected = false;
        }
    }

    @Override
    public synchronized TimeStampedMessage query(String command) {
        write(command);
        return receive();
    }

    @Override
    @SneakyThrows
    public synchronized void write(String message) {
        String args = message + "\n";
        try {
            // getBytes uses the platform default charset here, unlike the Latin-1 used by the GPIB
            // link.
            port.writeBytes(args.getBytes());
        } catch (SerialPortException ex) {
            Logger.getLogger(SerialComm.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex.getExceptionType());
        }
    }

    public TimeStampedMessage receive() {
        // Only the bytes of this reply are decoded, then cut at the first line end, CRLF or LF.
        String response = new String(buffer, 0, readUntilNewline());
        response = response.split("\r?\n", 2)[0];
        return new TimeStampedMessage(response);
    }

    @SneakyThrows
    private int readUntilNewline() {
        int nRead = 0;
        byte[] readBytes = null;
        // The two-second limit counts from the start of the whole read, not from the last byte
        // received.
        long t0 = System.currentTimeMillis();
        do {
            try {
                // A null result means no bytes arrived on this pass, and the loop polls again.
                readBytes = port.readBytes();
            } catch (SerialPortException ex) {
                Logger.getLogger(SerialComm.class.getName()).log(Level.SEVERE, null, ex);
                throw new IOException(ex.getExceptionType());
            }
            if (null != readBytes) {
                int nB = readBytes.length;
                if (nRead + nB > buffer.length) {
                    buffer = Arrays.copyOf(buffer, nRead + nB);   // a longer reply grows the buffer
                }
                // Appends after the bytes already gathered; for example, chunks of 300 and 250
                // bytes grow the 512-byte buffer to 550.
                System.arraycopy(readBytes, 0, buffer, nRead, nB);
                nRead += nB;
            }
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 2000) {
                // if we don't get the complete response in 2 seconds, return an error
                throw new IOException("Serial Receive() timed out waiting for complete response");
            }
        } while (!containsNewline(buffer, nRead));
        return nRead;
    }

    /**
     * Scans only the first nLen bytes, so a line feed left over from an earlier reply cannot end
     * the loop early.
     */
    private boolean containsNewline(byte[] b, int nLen) {
        for (int i = 0; i < nLen; ++i) {
            if (b[i] == 0x0A) {
                return true;
            }
        }
        return false;
    }
}
