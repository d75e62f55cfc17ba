package zalsaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.error.InstrumentException;
import comm.Comm.RemoteInterfaceEnum;
import comm.TCPComm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Connecting from the stored preferences over each interface gives the model's channels, read as
 * each model family's init reads them.
 */
class ConnectionTest {

    private static List<String> channels(Instrument instrument) {
        List<String> names = new ArrayList<>();
        for (Object o : instrument.getParameters()) {
            Channel c = (Channel) o;
            names.add(c.getName() + ":" + c.getSelectedUnitName());
        }
        instrument.getComm().close();
        return names;
    }

    @Test
    void ethernetReadsInputNamesUnitsAndOutputModes() throws Exception {
        assertEquals(List.of("Probe A:Kelvin", "Probe B:Celsius", "Probe C:Sensor", "Probe D:Kelvin",
                "Setpoint 1:Kelvin", "Setpoint 2:Celsius", "Setpoint 3:Sensor", "Setpoint 4:Kelvin",
                "Heater 1:Heater %", "Heater 2:Heater %", "Analog Out 3:Analog Out %", "Analog Out 4:Analog Out %"),
                channels(StandIn.connect("MODEL336", RemoteInterfaceEnum.ETHERNET)));
    }

    @Test
    void serialReadsSetpointUnitsFromCset() throws Exception {
        assertEquals(List.of("Input A:Kelvin", "Input B:Kelvin", "Setpoint 1:Kelvin", "Setpoint 2:Celsius",
                "Heater 1:Heater %", "Heater 2:Heater %"),
                channels(StandIn.connect("MODEL325", RemoteInterfaceEnum.SERIAL)));
    }

    @Test
    void gpibReadsTheScannerReply() throws Exception {
        Instrument bridge = StandIn.connect("MODEL370", RemoteInterfaceEnum.GPIB);
        assertEquals("700012", bridge.getIdentity());
        List<String> names = channels(bridge);
        assertEquals(19, names.size());
        assertEquals(List.of("Input 16:Sensor", "Heater:Heater %", "Analog Out 1:Analog Out %"), names.subList(15, 18));
    }

    @Test
    void calibrationOptionSetsTheBridgeInputs() throws Exception {
        List<String> names = channels(StandIn.connect("MODEL372", RemoteInterfaceEnum.ETHERNET));
        assertEquals(List.of("Input A:Sensor", "Input 1:Sensor"), names.subList(0, 2));
        assertEquals(List.of("Input 8:Sensor", "Sample Heater:Heater %", "Warmup Heater :Heater %",
                "Analog Out 2:Analog Out %"), names.subList(8, 12));
    }

    private static String failure(String model, RemoteInterfaceEnum remote, String port) {
        StandIn.prefer(model, remote, port);
        return assertThrows(InstrumentException.class,
                () -> new InstrumentConnectionPanel().connectFromPreferences()).getMessage();
    }

    @Test
    void failuresGiveTheirMessages() throws Exception {
        StandIn.start("MODEL336");
        String other = failure("MODEL335", RemoteInterfaceEnum.ETHERNET, "/dev/ttyUSB90");
        assertTrue(other.startsWith("Instrument not recognized as a Model335."), other);
        String port = failure("MODEL336", RemoteInterfaceEnum.SERIAL, "/dev/ttyUSB91");
        assertTrue(port.startsWith("Failed to open port: /dev/ttyUSB91."), port);

        StandIn.stop();
        String refused = failure("MODEL336", RemoteInterfaceEnum.ETHERNET, "/dev/ttyUSB90");
        assertTrue(refused.startsWith("Could not connect to: 127.0.0.1."), refused);
        String gpib = failure("MODEL336", RemoteInterfaceEnum.GPIB, "/dev/ttyUSB90");
        assertTrue(gpib.startsWith("Could not connect to instrument at GPIB address 12."), gpib);
    }

    @Test
    void aRefusedConnectCanBeTriedAgain() throws Exception {
        StandIn.stop();
        TCPComm comm = new TCPComm("127.0.0.1", 7777);
        assertThrows(IOException.class, comm::open);
        StandIn.start("MODEL336");
        comm.open();
        try {
            assertTrue(comm.query("*IDN?").getMessage().contains("MODEL336"));
        } finally {
            comm.close();
        }
    }

    @Test
    void aSecondDialogLeavesTheFirstItsOwnSerialPort() throws Exception {
        StandIn.prefer("MODEL336", RemoteInterfaceEnum.SERIAL, "/dev/ttyUSB90");
        InstrumentConnectionPanel first = new InstrumentConnectionPanel();
        new InstrumentConnectionPanel();
        SwingUtilities.invokeLater(() -> assertThrows(InstrumentException.class, first::selectHostInstrument));
        StandIn.await(10, first::isShowing);
        List<Object> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            StandIn.all(first, JComboBox.class).forEach(c -> shown.add(c.getSelectedItem()));
            first.cancelButton.doClick();
        });
        assertTrue(shown.contains("/dev/ttyUSB90"), shown.toString());
    }
}
