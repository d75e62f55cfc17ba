package zalsaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import comm.Comm.RemoteInterfaceEnum;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each kind of control panel: Refresh shows the instrument's values of the selected loop, and Send
 * writes the edited ones back.
 */
class ControlPanelTest {

    @ParameterizedTest
    @CsvSource({"MODEL336, 1", "MODEL335, 1", "MODEL350, 1", "MODEL372, 0", "MODEL331, 1", "MODEL325, 1"})
    void refreshLoadsAndSendChanges(String model, int loop) throws Exception {
        Instrument instrument = StandIn.connect(model, RemoteInterfaceEnum.ETHERNET);
        JPanel panel = (JPanel) instrument.getMeasurements().get(0);
        java.lang.reflect.Field field = panel.getClass().getDeclaredField("setpointField");
        field.setAccessible(true);
        JTextField setpoint = (JTextField) field.get(panel);
        try {
            instrument.sendCommand("SETP " + loop + ",150");
            SwingUtilities.invokeAndWait(StandIn.find(panel, JButton.class, "Refresh")::doClick);
            assertEquals("150.0", setpoint.getText());

            SwingUtilities.invokeAndWait(() -> {
                setpoint.setText("175");
                StandIn.find(panel, JButton.class, "Send").doClick();
            });
            assertEquals("+175.0000", instrument.query("SETP? " + loop).getMessage());
        } finally {
            instrument.getComm().close();
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"MODEL331", "MODEL325"})
    void sendingLoop2LeavesTheHeaterRangeOfLoop1(String model) throws Exception {
        Instrument instrument = StandIn.connect(model, RemoteInterfaceEnum.ETHERNET);
        JPanel panel = (JPanel) instrument.getMeasurements().get(0);
        try {
            instrument.sendCommand("RANGE 2");
            SwingUtilities.invokeAndWait(() -> {
                StandIn.find(panel, JRadioButton.class, "Loop 2").doClick();
                StandIn.find(panel, JButton.class, "Send").doClick();
            });
            assertEquals("2", instrument.query("RANGE? 1").getMessage());
        } finally {
            instrument.getComm().close();
        }
    }
}
