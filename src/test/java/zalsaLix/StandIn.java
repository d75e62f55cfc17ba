package zalsaLix;

import comm.Comm.RemoteInterfaceEnum;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helper: runs the instrument stand-in of stubs/instrument on 127.0.0.1:7777 as one model at
 * a time, points the stored connection preferences at it, and answers dialogs.
 */
final class StandIn {

    private static Process process;
    private static String running;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (process != null) {
                process.destroy();
            }
        }));
    }

    private StandIn() {
    }

    /** Starts the stand-in as this model unless it already runs as it. */
    static synchronized void start(String model) throws Exception {
        if (model.equals(running)) {
            return;
        }
        stop();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/instrument/InstrumentStandIn.java", model)
                .redirectErrorStream(true).redirectOutput(new File("target/standin.log")).start();
        for (int i = 0; i < 100 && running == null; i++) {
            Thread.sleep(200);
            try (Socket s = new Socket("127.0.0.1", 7777)) {
                running = model;
            } catch (java.io.IOException e) {
                // not listening yet
            }
        }
    }

    static synchronized void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
        running = null;
    }

    /** Sends one line to the stand-in on a connection of its own; returns its reply, if asked. */
    static String line(String line) throws Exception {
        try (Socket s = new Socket("127.0.0.1", 7777)) {
            new PrintWriter(s.getOutputStream(), true).println(line);
            return line.contains("?") ? new BufferedReader(new InputStreamReader(s.getInputStream())).readLine() : null;
        }
    }

    /** Stores what connectFromPreferences reads: the model, the interface and this machine's host. */
    static void prefer(String model, RemoteInterfaceEnum remote, String port) {
        Preferences prefs = Preferences.userNodeForPackage(InstrumentConnectionPanel.class);
        prefs.put("host", "127.0.0.1");
        prefs.put("instrument", model);
        prefs.put(model + "interface", remote.name());
        prefs.put("port", port);
        prefs.putInt("gpib_address", 12);
    }

    /** Starts the stand-in as the model and connects to it the way the program does at start. */
    static Instrument connect(String model, RemoteInterfaceEnum remote) throws Exception {
        start(model);
        prefer(model, remote, "/dev/ttyUSB90");
        return new InstrumentConnectionPanel().connectFromPreferences();
    }

    /** Waits for an option pane, presses its button with this text and returns its message. */
    static String answer(String button) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(w, JOptionPane.class, null);
                    AbstractButton b = find(w, AbstractButton.class, button);
                    if (pane != null && b != null) {
                        String message = String.valueOf(pane.getMessage());
                        javax.swing.SwingUtilities.invokeLater(b::doClick);
                        return message;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + button);
    }

    /** The first component of this type below the container, with this text if one is given. */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (T found : all(c, type)) {
            if (text == null || found instanceof AbstractButton && text.equals(((AbstractButton) found).getText())) {
                return found;
            }
        }
        return null;
    }

    /** Every component of this type below the container, depth first. */
    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** Polls until the condition holds, for at most the given seconds. */
    static void await(int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }
}
