/*
 * Drives an instrument on a GPIB bus through a native NI-488 library bound with JNA. The
 * constructor loads the library into a static handle and points four static references at the
 * library's status, error and count globals, so every instance shares the library and those
 * values. open() asserts bus control, checks that exactly one listener answers at the configured
 * address, and clears it. write() and receive() then send a newline-terminated Latin-1 command and
 * read the reply into a shared 20000-byte buffer. After each native call, checkError reads the
 * status global and throws an IOException when its error bit is set.
 */
package comm;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.SneakyThrows;

/**
 * JNA implementation of the Comm interface for National Instruments GPIB
 * controllers, using the native NI-488 library.
 */
public class GPIBComm implements Comm {

    public static String possibleCauses = "Possible causes include: \n\n"
            + "1) Cable disconnected.\n"
            + "2) Incorrect address.\n"
            + "3) Unsupported GPIB controller (only National Instruments controllers supported). \n"
            + "4) GPIB drivers not installed correctly.";
    private static gpib32 gpib = null;
    /**
     * Shared by every instance; receive passes its limit, 20000 bytes, as the most it will read.
     */
    private static ByteBuffer buffer = ByteBuffer.allocate(20000);
    private int primaryAddress;
    /**
     * Each reference is pointed at a library global in loadNative, so getValue reads the value the
     * library left after its latest call.
     */
    private static IntByReference ibstaRef = new IntByReference();
    private static IntByReference iberrRef = new IntByReference();
    private static IntByReference ibcntRef = new IntByReference();
    private static LongByReference ibcntlRef = new LongByReference();
    /**
     * Bit 15 of the status word, 0x8000, is the error flag tested by checkError and
     * getStatusString.
     */
    private final int ERR = 1 << 15;
    private boolean connected = false;
    private final String charsetName = "ISO-8859-1"; // Latin-1 encoding
    /**
     * Used as given for the listener search, messages and close; open masks it into
     * primaryAddress, which Send, Receive and DevClear use.
     */
    private int address = 12;
    
    /**
     * Takes effect only at the next open, which copies it into primaryAddress.
     */
    public void setAddress(int address) {
        this.address = address;
    }
    
    @Override
    public boolean isOpen() {
        return connected;
    }

    @Override
    public synchronized TimeStampedMessage query(String command) throws UnsupportedEncodingException {
        write(command);
        return receive();
    }

    public GPIBComm() {
        loadNative();
    }

    @SneakyThrows
    private void loadNative() {
        // The handle is static, so only the first successful construction loads the library; later
        // ones log and return.
        if (gpib != null) {
            Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "The native GPIB library has already been loaded.\n");
            return;
        }
        // Protected mode asks JNA to turn native memory faults into Java errors where the platform
        // allows it.
        if (!Native.isProtected()) {
            Native.setProtected(true);
        }
        // The Windows library name is the default; Linux and Mac replace it, and Linux also adds
        // an empty search path for that name.
        String libraryName = "gpib-32.dll";
        if (Platform.isLinux()) {
            libraryName = "gpibapi";
            NativeLibrary.addSearchPath(libraryName, "");
        } else if (Platform.isMac()) {
            libraryName = "/Library/Frameworks/NI488.framework/NI488";
        }
        Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "Platform name: {0}\n", Integer.toString(Platform.getOSType()));
        String libraryPath = System.getProperty("java.library.path");
        // Appends the SysWOW64 folder to the library path property, with a semicolon separator,
        // before the load.
        System.setProperty("java.library.path", libraryPath + ";C:\\Windows\\SysWOW64");
        try {
            gpib = (gpib32) Native.loadLibrary(libraryName, gpib32.class);
            Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "Library {0} loaded.\n", libraryName);
        } catch (UnsatisfiedLinkError e) {
            String mess = "Could not load the native GPIB library.\n"
                    + "Ensure that the drivers are properly installed.\n";
            mess += e.getMessage();
            Logger.getLogger(GPIBComm.class.getName()).log(Level.SEVERE, mess);
            Logger.getLogger(GPIBComm.class.getName()).log(Level.SEVERE, "os.arch = " + System.getProperty("os.arch"));
            throw new IOException(mess);
        }
        try {
            // The globals have plain names on Mac and a user_ prefix elsewhere. Binding them lets
            // checkError, getStatusString and receive read the status, error code and byte count
            // after each call.
            if (Platform.isMac()) {
                Pointer p1 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("ibsta");
                ibstaRef.setPointer(p1);
                Pointer p2 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("iberr");
                iberrRef.setPointer(p2);
                Pointer p3 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("ibcnt");
                ibcntRef.setPointer(p3);
                Pointer p4 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("ibcntl");
                ibcntlRef.setPointer(p4);
            } else {
                Pointer p1 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("user_ibsta");
                ibstaRef.setPointer(p1);
                Pointer p2 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("user_iberr");
                iberrRef.setPointer(p2);
                Pointer p3 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("user_ibcnt");
                ibcntRef.setPointer(p3);
                Pointer p4 = NativeLibrary.getInstance(libraryName).getGlobalVariableAddress("user_ibcntl");
                ibcntlRef.setPointer(p4);
            }
        } catch (UnsatisfiedLinkError e) {
            String mess = "Could not access the global variables in the native GPIB library.\n"
                    + "JNA response:\n";
            mess += e.getMessage();
            Logger.getLogger(GPIBComm.class.getName()).log(Level.SEVERE, mess);
            throw new IOException(mess);
        }
    }

    @Override
    @SneakyThrows
    public void open() throws IOException {
        // Keeps only the low 8 bits; for example, address 268 (0x10C) becomes 12.
        primaryAddress = address & 0xff;
        takeControlAndClear();
        // Re-reads the status left by the last call in takeControlAndClear; a failure there has
        // already closed and thrown, so connected stays false.
        checkError("Could not clear the instrument at GPIB address " + Integer.toString(address) + ".\n", false);
        connected = true;
    }

    @Override
    @SneakyThrows
    public void write(String message) throws UnsupportedEncodingException {
        // The count passed to Send is the string length, which matches the byte count because
        // Latin-1 encodes each char as one byte.
        String args = message + "\n";
        ByteBuffer argsBuffer = ByteBuffer.wrap(args.getBytes(charsetName));
        gpib.Send(0, (short) primaryAddress, argsBuffer, args.length(), 0);
        checkError("A GPIB error occurred while sending the last command.\n", false);
    }

    @SneakyThrows
    public TimeStampedMessage receive() {
        String response = "";
        // Every native call uses board index 0; the byte count from the library's long count
        // global tells how much of the shared buffer is the reply.
        gpib.Receive(0, (short) primaryAddress, buffer, buffer.limit(), 0);
        checkError("A GPIB error occurred while receiving data.\n", false);
        int bytesReceived = (int) ibcntlRef.getValue();
        // Decodes only bytesReceived bytes from offset 0, so leftovers from an earlier, longer
        // reply further in the buffer are ignored.
        response = new String(buffer.array(), 0, bytesReceived, charsetName);
        // Cuts at the first CRLF, so "1.23\r\n" becomes "1.23"; a reply ending in a bare LF keeps
        // it.
        if (response.contains("\r\n")) {
            response = response.substring(0, response.indexOf("\r\n"));
        }
        return new TimeStampedMessage(response);
    }

    /**
     * Make sure that we are Controller-In-Charge, which will allow us to issue
     * the "selective device clear" command.
     */
    @SneakyThrows
    private void takeControlAndClear() {
        gpib.SendIFC(0);     // Take control of the Bus
        // Errors from here on close the link before throwing, so the instrument is sent back to
        // local mode.
        checkError("Could not become Controller-In-Charge (CIC).\n", true);
        short[] talkAddress = {(short) address, -1};   // -1 terminates the address list
        Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "Looking for Listener at GPIB address {0}.\n", Integer.toString(address));
        short[] listenResult = new short[1];
        // Asks for at most one result; the count global then holds how many listeners were found,
        // and any count other than 1 aborts.
        gpib.FindLstn(0, talkAddress, listenResult, 1);
        checkError("FindLstn call failed.\n", true);
        int findLstnCount = (int) ibcntlRef.getValue();
        Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "Found {0} Listeners.\n", Integer.toString(findLstnCount));
        if (findLstnCount != 1) {
            String mess = "No Instrument is listening at GPIB address " + Integer.toString(address) + ".\n";
            mess += getStatusString();
            // Closes before throwing, so connected is false and the instrument is returned to
            // local mode by the time open sees the exception.
            close();
            Logger.getLogger(GPIBComm.class.getName()).log(Level.SEVERE, mess);
            throw new IOException(mess);
        }
        gpib.DevClear(0, (short) primaryAddress);   // Send SDC (Selective Device Clear).
        checkError("Unable to clear the Listener at GPIB addresss " + Integer.toString(address) + ".\n", true);
        Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "SDC issued. Instrument at address {0} cleared.\n", Integer.toString(address));
    }

    /**
     * Returns an empty string unless the error bit is set; otherwise it formats the status in hex
     * and the error code in decimal, so status 0x8100 with error 2 gives "GPIB Status: ibsta =
     * 0x8100;   iberr = 2".
     */
    protected String getStatusString() {
        String message = "";
        int status = ibstaRef.getValue();
        if ((status & ERR) != 0) {
            int error = iberrRef.getValue();
            message = String.format(Locale.US, "GPIB Status: ibsta = 0x%x;   iberr = %d\n", ibstaRef.getValue(), error);
            Logger.getLogger(GPIBComm.class.getName()).log(Level.FINER, message);
        }
        return message;
    }

    /**
     * Reads only the status of the most recent native call, so it must run right after that call.
     * With closeComm true it calls close first, and close calls checkError with false, so the two
     * cannot loop.
     */
    private void checkError(String message, boolean closeComm) throws IOException {
        int status = ibstaRef.getValue();
        if ((status & ERR) != 0) {
            message += getStatusString() + "\n";
            Logger.getLogger(GPIBComm.class.getName()).log(Level.SEVERE, message);
            if (closeComm) {
                close();
            }
            throw new IOException(message);
        }
    }

    @Override
    public void close() {
        // Cleared first, so the link counts as closed even if EnableLocal reports an error, which
        // is only logged at INFO level.
        connected = false;
        Logger.getLogger(GPIBComm.class.getName()).log(Level.FINE, "Closing connection to the Instrument at address {0}.\n", Integer.toString(address));
        short[] addressList = {(short) address};
        gpib.EnableLocal(0, addressList);
        try {
            checkError("Could not enable local mode when closing the connection to the instrument\n", false);
        } catch (IOException e) {
            Logger.getLogger(GPIBComm.class.getName()).log(Level.INFO, null, e);
        }
    }

    /**
     * JNA maps each method to the native function of the same name; all of them return void, so
     * results come only through the bound globals.
     */
    interface gpib32 extends Library {

        void DevClear(int boardId, short address);

        void EnableLocal(int boardId, short[] addrList);

        void FindLstn(int boardId, short[] padList, short[] resultList, int maxNumResults);

        void Receive(int boardId, short address, ByteBuffer buffer, long cnt, int eotmode);

        void Send(int boardId, short address, ByteBuffer wrtbuf, long cnt, int eotmode);

        void SendIFC(int boardId);
    }
}
