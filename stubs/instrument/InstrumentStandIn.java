/*
 * Stand-in for a temperature controller, monitor or resistance bridge, for runs and tests on a
 * machine without the device. It is written from the commands the program sends and the replies
 * it parses, not from any maker's manual.
 *
 *   java stubs/instrument/InstrumentStandIn.java MODEL336 [port]
 *
 * Listens on 127.0.0.1 (port 7777 by default) and answers as the named InstrumentModel constant.
 * Each line holds commands separated by ";"; the replies to its queries go back joined by ";" and
 * ended with "\r\n". Commands without "?" change the state and get no reply. Readings follow the
 * state as time passes: an input moves toward its loop's setpoint while the loop's heater range is
 * not Off, and drifts back to its start value otherwise.
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InstrumentStandIn {

    /** Input names in the order of the input codes 1 to 8 that OUTMODE? reports. */
    private static final List<String> CODES = List.of("A", "B", "C", "D", "D2", "D3", "D4", "D5");

    private final String model;
    private final String number;
    private final Map<String, double[]> inputs = new HashMap<>();
    private final Map<Integer, double[]> loops = new HashMap<>();
    private long lastUpdate;

    InstrumentStandIn(String model) {
        this.model = model;
        this.number = model.substring("MODEL".length());
        reset();
    }

    public static void main(String[] args) throws IOException {
        InstrumentStandIn instrument = new InstrumentStandIn(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7777;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println(args[0] + " stand-in listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                new Thread(() -> instrument.serve(client)).start();
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = client.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                String reply = handleLine(line.trim());
                if (reply != null) {
                    out.write((reply + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Returns the joined replies of the line's queries, or null when it holds none. */
    synchronized String handleLine(String line) {
        update();
        List<String> replies = new ArrayList<>();
        for (String command : line.split(";")) {
            command = command.trim();
            if (command.isEmpty()) {
                continue;
            }
            int space = command.indexOf(' ');
            String name = (space < 0 ? command : command.substring(0, space)).toUpperCase(Locale.ROOT);
            String[] args = space < 0 ? new String[0] : command.substring(space + 1).trim().split("\\s*,\\s*");
            if (name.endsWith("?")) {
                String reply = query(name, args);
                if (reply != null) {
                    replies.add(reply);
                }
            } else {
                set(name, args);
            }
        }
        return replies.isEmpty() ? null : String.join(";", replies);
    }

    private String query(String name, String[] args) {
        String arg = args.length > 0 ? args[0].toUpperCase(Locale.ROOT) : "";
        switch (name) {
            case "*IDN?":
                return identity();
            case "INNAME?":
                return "Probe " + arg;
            case "INTYPE?":
                int unit = (int) input(inputName(arg))[2];
                return "1,0,1,0," + unit + "," + unit;
            case "CALOPT?":
                return number.equals("372") ? "1" : "0";
            case "POKEM?":
                return arg.equals("0651") ? "31" : "0";
            case "OUTMODE?":
                return "1," + Math.max(1, Integer.parseInt(arg)) + ",0";
            case "CSET?":
                String controlled = CODES.get(Math.max(1, Integer.parseInt(arg)) - 1);
                return controlled + "," + (int) input(controlled)[2] + ",1,1";
            case "HTRSET?":
                return "0,1,0,1";
            case "KRDG?":
            case "RDGK?":
                return format(input(arg)[0]);
            case "CRDG?":
                return format(input(arg)[0] - 273.15);
            case "SRDG?":
            case "RDGR?":
                return format(1000.0 / input(arg)[0]);
            case "HTR?":
                return format(loop(arg.isEmpty() ? firstLoop() : Integer.parseInt(arg))[6]);
            case "AOUT?":
                return format(loop(arg.isEmpty() ? 2 : Integer.parseInt(arg))[6]);
            case "PID?":
                double[] pid = loop(Integer.parseInt(arg));
                return format(pid[0]) + "," + format(pid[1]) + "," + format(pid[2]);
            case "MOUT?":
                return format(loop(Integer.parseInt(arg))[3]);
            case "SETP?":
                return format(loop(Integer.parseInt(arg))[4]);
            case "RANGE?":
                return Integer.toString((int) loop(Integer.parseInt(arg))[5]);
            default:
                return null;
        }
    }

    /** PID, MOUT, SETP and RANGE name their loop first; a RANGE without one is loop 1's. */
    private void set(String name, String[] args) {
        switch (name) {
            case "*RST":
                reset();
                break;
            case "PID":
                double[] loop = loop(Integer.parseInt(args[0]));
                for (int i = 0; i < 3 && i + 1 < args.length; i++) {
                    loop[i] = Double.parseDouble(args[i + 1]);
                }
                break;
            case "MOUT":
                loop(Integer.parseInt(args[0]))[3] = Double.parseDouble(args[1]);
                break;
            case "SETP":
                loop(Integer.parseInt(args[0]))[4] = Double.parseDouble(args[1]);
                break;
            case "RANGE":
                int id = args.length > 1 ? Integer.parseInt(args[0]) : 1;
                loop(id)[5] = Integer.parseInt(args[args.length - 1]);
                break;
            default:
                break;
        }
    }

    /** The serial number stands where the model's constructor offset cuts it out of the reply. */
    private String identity() {
        boolean longSerial = List.of("336", "335", "350", "224", "372").contains(number);
        String head = "STUB,MODEL" + number;
        if (!longSerial && !number.equals("370")) {
            head += "S";
        }
        return head + "," + (longSerial ? "7000123" : "700012") + ",1.0";
    }

    private synchronized void reset() {
        inputs.clear();
        loops.clear();
        lastUpdate = System.currentTimeMillis();
    }

    /** Numeric input codes from OUTMODE? name letter inputs on models that have them. */
    private String inputName(String arg) {
        if (arg.matches("[1-8]") && List.of("336", "335", "350", "325", "331", "332", "224").contains(number)) {
            return CODES.get(Integer.parseInt(arg) - 1);
        }
        return arg;
    }

    /** [temperature K, start temperature, unit code] */
    private double[] input(String name) {
        return inputs.computeIfAbsent(name, n -> {
            double start = 270.0 + Math.floorMod(n.hashCode(), 40);
            int unit = n.equals("B") ? 2 : n.equals("C") ? 3 : 1;
            return new double[]{start, start, unit};
        });
    }

    /** [P, I, D, manual output %, setpoint, range, heater %] */
    private double[] loop(int id) {
        return loops.computeIfAbsent(id, n -> new double[]{50, 20, 0, 0, 100, 0, 0});
    }

    private int firstLoop() {
        return number.equals("370") || number.equals("372") ? 0 : 1;
    }

    /** Loop n controls input code n, and loop 0 of a bridge input 1. */
    private void update() {
        long now = System.currentTimeMillis();
        double seconds = (now - lastUpdate) / 1000.0;
        lastUpdate = now;
        Map<String, double[]> controlled = new HashMap<>();
        for (Map.Entry<Integer, double[]> entry : loops.entrySet()) {
            entry.getValue()[6] = 0;
            if (entry.getValue()[5] != 0) {
                String name = inputName(Integer.toString(Math.max(1, entry.getKey())));
                input(name);
                controlled.put(name, entry.getValue());
            }
        }
        for (Map.Entry<String, double[]> entry : inputs.entrySet()) {
            double[] in = entry.getValue();
            double[] loop = controlled.get(entry.getKey());
            if (loop != null) {
                in[0] += (loop[4] - in[0]) * (1 - Math.exp(-seconds / 10));
                loop[6] = Math.max(0, Math.min(100, loop[3] + loop[0] * (loop[4] - in[0]) / 10));
            } else {
                in[0] += (in[1] - in[0]) * (1 - Math.exp(-seconds / 60));
            }
            in[0] = Math.max(0.01, in[0] + 0.02 * Math.sin(now / 700.0 + in[1]));
        }
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%+.4f", value);
    }
}
