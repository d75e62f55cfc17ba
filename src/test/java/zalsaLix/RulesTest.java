package zalsaLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import comm.Comm;
import comm.Comm.RemoteInterfaceEnum;
import comm.TimeStampedMessage;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JTextField;

import org.jfree.chart.event.ChartChangeEventType;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.jupiter.api.Test;

import zalsaLix.bridge.Model224Monitor;

/**
 * The rules the recording, charting and input jobs rest on.
 */
class RulesTest {

    @Test
    void multipleQueryReplyWithTheWrongCountIsAnError() {
        Model224Monitor monitor = new Model224Monitor();
        monitor.comm = new Comm() {
            public void open() {
            }

            public void close() {
            }

            public boolean isOpen() {
                return true;
            }

            public TimeStampedMessage query(String command) {
                return new TimeStampedMessage("+4.2000");
            }

            public void write(String message) {
            }
        };
        for (String input : new String[]{"A", "B"}) {
            Channel channel = ChannelFactory.createTemperatureInput(input);
            channel.setSelected(true);
            monitor.getParameters().add(channel);
        }
        IOException e = assertThrows(IOException.class, monitor::readMeasurements);
        assertTrue(e.getMessage().startsWith("Number of parameters in multiple query response did not match"));
    }

    @Test
    void onlyAResultLaterThanTheIntervalAllowsIsLate() throws Exception {
        Instrument monitor = StandIn.connect("MODEL218", RemoteInterfaceEnum.SERIAL);
        ((Channel) monitor.getParameters().get(0)).setSelected(true);
        RecordingController recorder = new RecordingController(monitor);
        List<Boolean> late = new CopyOnWriteArrayList<>();
        recorder.addLogListener(new LogListener() {
            public void onRecordWritten(LogEvent e) {
                late.add(e.isLate());
            }

            public void onMessage(String msg) {
            }

            public void onLimitReached() {
            }
        });
        try {
            recorder.startQueryingAndLogging(2000, null, 0);
            StandIn.await(10, () -> late.size() >= 2);
        } finally {
            recorder.stop();
            monitor.getComm().close();
        }
        assertEquals(List.of(true, false), late.subList(0, 2));
    }

    @Test
    void chartIsUpdatedAtMostOncePerUpdateInterval() {
        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        ChartSeriesManager manager = new ChartSeriesManager("", queue);
        Channel channel = ChannelFactory.createTemperatureInput("A");
        channel.setSelected(true);
        manager.setParameters(List.of(channel));
        int[] updates = {0};
        manager.getChartPanel().getChart().addChangeListener(e -> {
            if (e.getType() == ChartChangeEventType.DATASET_UPDATED) {
                updates[0]++;
            }
        });
        queue.add(new Sample(new Millisecond(), "1.5", channel));
        manager.pollAndUpdate();
        queue.add(new Sample((Millisecond) new Millisecond().next(), "1.6", channel));
        manager.pollAndUpdate();
        TimeSeriesCollection data = (TimeSeriesCollection) manager.getChartPanel().getChart().getXYPlot().getDataset(0);
        assertEquals(2, data.getSeries(0).getItemCount());
        assertEquals(1, updates[0]);
    }

    @Test
    void rangeVerifierAcceptsTheBoundsOnly() throws Exception {
        RangeInputVerifier verifier = new RangeInputVerifier(1, 65000);
        assertTrue(verifier.verify(new JTextField("1")));
        assertTrue(verifier.verify(new JTextField("65000")));
        for (String text : new String[]{"65001", "many"}) {
            FutureTask<Boolean> check = new FutureTask<>(() -> verifier.verify(new JTextField(text)));
            javax.swing.SwingUtilities.invokeLater(check);
            assertEquals("Please enter an integer between 1 and 65000", StandIn.answer("OK"));
            assertFalse(check.get());
        }
    }
}
