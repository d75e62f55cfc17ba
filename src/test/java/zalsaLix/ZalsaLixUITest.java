package zalsaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import comm.Comm.RemoteInterfaceEnum;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window as it starts: connected from the stored preferences to the stand-in as a
 * Model 336 over Ethernet.
 */
class ZalsaLixUITest {

    static ZalsaLixUI ui;

    @BeforeAll
    static void open() throws Exception {
        StandIn.start("MODEL336");
        StandIn.prefer("MODEL336", RemoteInterfaceEnum.ETHERNET, "/dev/ttyUSB90");
        ui = onEdt(() -> {
            ZalsaLixUI window = new ZalsaLixUI();
            window.setVisible(true);
            return window;
        });
    }

    @AfterAll
    static void close() throws Exception {
        onEdt(() -> {
            ui.disconnectMenuItemActionPerformed(null);
            ui.dispose();
            return null;
        });
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        return future.get();
    }

    /** Checks exactly the named channels in the channel list, choosing a unit where one is given. */
    static void check(String... channels) throws Exception {
        onEdt(() -> {
            for (JCheckBox box : all(JCheckBox.class)) {
                box.setSelected(List.of(channels).contains(box.getText()));
            }
            return null;
        });
    }

    static <T extends java.awt.Component> List<T> all(Class<T> type) {
        return StandIn.all(ui.channelScrollPane, type);
    }

    @Test
    void startsConnectedFromStoredPreferences() {
        assertEquals("ZalsaLix - Model 336 Temperature Controller - SN:7000123", ui.getTitle());
        assertEquals(List.of("Chart", "Terminal", "Control"),
                List.of(ui.tabbedPane.getTitleAt(0), ui.tabbedPane.getTitleAt(1), ui.tabbedPane.getTitleAt(2)));
        assertTrue(ui.disconnectMenuItem.isEnabled());
    }

    @Test
    void startPlotsOneAxisPerUnitWithUnitLegends() throws Exception {
        check("Probe A", "Probe B", "Probe D", "Heater 1");
        onEdt(() -> {
            ui.startButton.doClick();
            return null;
        });
        XYPlot plot = ui.chartPanel.getChart().getXYPlot();
        StandIn.await(20, () -> plot.getDataset(0).getItemCount(0) >= 3);
        StandIn.await(5, () -> Integer.parseInt(ui.countLabel.getText()) >= 3);
        List<String> legend = onEdt(() -> {
            List<String> labels = new ArrayList<>();
            org.jfree.chart.LegendItemCollection items = ui.chartPanel.getChart().getXYPlot().getLegendItems();
            for (int i = 0; i < items.getItemCount(); i++) {
                labels.add(items.get(i).getLabel());
            }
            ui.startButton.doClick();
            return labels;
        });
        assertEquals(3, plot.getRangeAxisCount());
        assertTrue(legend.containsAll(List.of("Probe A (K)", "Probe D (K)", "Probe B (C)", "Heater 1 (%)")), legend.toString());
        assertFalse(onEdt(() -> ui.startButton.getText().equals("Stop")));
        assertTrue(ui.recordButton.isEnabled());
    }

    @Test
    void startWithNoChannelCheckedAsksForOne() throws Exception {
        check();
        SwingUtilities.invokeLater(ui.startButton::doClick);
        assertEquals("Select at least one channel.", StandIn.answer("OK"));
        assertEquals("Start", onEdt(() -> ui.startButton.getText()));
    }

    @Test
    void recordWritesTheLogWithNotesAndStopsAtTheLimit() throws Exception {
        File log = new File("target/record-test");
        Files.deleteIfExists(new File("target/record-test.xls").toPath());
        check("Probe A", "Setpoint 1");
        onEdt(() -> {
            ui.countButton.doClick();
            ui.countField.setText("3");
            return null;
        });
        SwingUtilities.invokeLater(ui.recordButton::doClick);
        StandIn.await(10, () -> showing(JFileChooser.class) != null);
        onEdt(() -> {
            showing(JFileChooser.class).setSelectedFile(log);
            showing(JFileChooser.class).approveSelection();
            return null;
        });
        StandIn.await(10, () -> ui.logging.get());
        onEdt(() -> {
            ui.noteField.setText("cooling down");
            ui.noteButton.doClick();
            return null;
        });
        StandIn.await(20, () -> !ui.logging.get());
        assertEquals("Record", onEdt(() -> ui.recordButton.getText()));

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream("target/record-test.xls"))) {
            HSSFSheet sheet = book.getSheetAt(0);
            assertEquals("Model 336 Temperature Controller - SN:7000123", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Log Started:", sheet.getRow(1).getCell(0).getStringCellValue());
            List<String> titles = new ArrayList<>();
            sheet.getRow(3).forEach(c -> titles.add(c.getStringCellValue()));
            assertEquals(List.of("Time", "Probe A", "Probe B", "Probe C", "Probe D", "Setpoint 1", "Setpoint 2",
                    "Setpoint 3", "Setpoint 4", "Heater 1", "Heater 2", "Analog Out 3", "Analog Out 4", "Notes"), titles);
            assertEquals(6, sheet.getLastRowNum(), "three sample rows");
            assertEquals(0.0, sheet.getRow(4).getCell(0).getNumericCellValue());
            assertTrue(sheet.getRow(6).getCell(0).getNumericCellValue() > 0);
            assertTrue(sheet.getRow(5).getCell(1).getNumericCellValue() > 200);
            assertEquals(100.0, sheet.getRow(5).getCell(5).getNumericCellValue(), 0.001);
            boolean noted = false;
            for (int r = 3; r <= 6; r++) {
                noted |= sheet.getRow(r).getCell(13) != null
                        && sheet.getRow(r).getCell(13).getStringCellValue().equals("cooling down");
            }
            assertTrue(noted);
        }
    }

    /** The first component of this type in a showing window other than the main one. */
    private static <T extends Component> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != ui) {
                T c = StandIn.find(w, type, null);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    void terminalSendsAndQueries() throws Exception {
        String reply = onEdt(() -> {
            ui.commandField.setText("SETP 2,42.5");
            ui.sendButton.doClick();
            ui.queryField.setText("SETP? 2");
            ui.queryButton.doClick();
            return ui.responseField.getText();
        });
        assertEquals("+42.5000", reply);
    }

    @Test
    void settingsKeepTheChannelSelection() throws Exception {
        check("Probe C");
        onEdt(() -> {
            ui.saveSettingsMenuItem.doClick();
            return null;
        });
        check("Probe A");
        onEdt(() -> {
            ui.loadSettingsMenuItem.doClick();
            return null;
        });
        List<String> checked = new ArrayList<>();
        for (JCheckBox box : all(JCheckBox.class)) {
            if (box.isSelected()) {
                checked.add(box.getText());
            }
        }
        assertEquals(List.of("Probe C"), checked);
        assertEquals("Sensor", all(JComboBox.class).get(2).getSelectedItem());
    }

    @Test
    void resetInstrumentAfterConfirming() throws Exception {
        StandIn.line("SETP 3,55");
        SwingUtilities.invokeLater(ui.resetMenuItem::doClick);
        assertEquals("Reset the instrument?", StandIn.answer("Yes"));
        StandIn.await(5, () -> {
            try {
                return StandIn.line("SETP? 3").equals("+100.0000");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void timeSpanSetsTheChartWindow() throws Exception {
        double span = onEdt(() -> {
            ui.minuteItem.doClick();
            return ui.chartPanel.getChart().getXYPlot().getDomainAxis().getFixedAutoRange();
        });
        assertEquals(60000.0, span);
        onEdt(() -> {
            ui.allItem.doClick();
            return null;
        });
    }

    /** Releases the mouse on a chart tool label, as a click on it does. */
    private static void release(JLabel... labels) {
        for (JLabel label : labels) {
            label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    5, 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void chartToolLabelsHideTheLegendAndTurnOnPanAndTrace() throws Exception {
        List<Boolean> states = onEdt(() -> {
            release(ui.legendLabel, ui.panLabel, ui.traceLabel);
            ChartPanel panel = ui.chartPanel;
            XYPlot plot = panel.getChart().getXYPlot();
            List<Boolean> after = List.of(panel.getChart().getLegend().isVisible(), plot.isDomainPannable(),
                    plot.isRangePannable(), panel.getHorizontalAxisTrace(), panel.getVerticalAxisTrace());
            release(ui.legendLabel, ui.panLabel, ui.traceLabel);
            return after;
        });
        assertEquals(List.of(false, true, true, true, true), states);
    }

    @Test
    void disconnectLeavesNoInstrumentUntilConnectedAgain() throws Exception {
        onEdt(() -> {
            ui.disconnectMenuItem.doClick();
            return null;
        });
        assertEquals("ZalsaLix - No Instrument - SN:n/a", ui.getTitle());
        assertEquals(List.of(), all(JCheckBox.class));
        assertEquals(2, ui.tabbedPane.getTabCount());
        assertFalse(ui.disconnectMenuItem.isEnabled());

        SwingUtilities.invokeLater(ui.connectMenuItem::doClick);
        StandIn.await(10, () -> showing(InstrumentConnectionPanel.class) != null);
        onEdt(() -> {
            showing(InstrumentConnectionPanel.class).okButton.doClick();
            return null;
        });
        StandIn.await(10, () -> ui.disconnectMenuItem.isEnabled());
    }
}
