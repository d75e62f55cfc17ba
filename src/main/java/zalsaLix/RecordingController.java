package zalsaLix;

import comm.TimeStampedMessage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * Query results arrive on the "Query Timer" thread; the whole workbook is rewritten every 10
 * seconds on the "Logging Timer" thread.
 */
public class RecordingController implements QueryListener {

    private Timer queryTimer = new Timer("Query Timer");
    private Timer logTimer = new Timer("Logging Timer");
    private boolean querying = false;
    private boolean logging;
    private QueryTask queryTask;
    private TimerTask logTask;
    WorkbookLogWriter writer;
    private Instrument instrument;
    /**
     * Every sample is placed here for getPendingSamples callers, whether or not logging is on.
     */
    private LinkedBlockingQueue pendingSamples = new LinkedBlockingQueue();
    /**
     * Holds samples only while logging; flushSamples drains them into the writer.
     */
    private LinkedBlockingQueue loggingQueue = new LinkedBlockingQueue();
    private EventListenerList listenerList = new EventListenerList();
    private int logLimit = 0;
    private int recordedCount = 0;
    private long lastSampleTime = 0;
    /**
     * In milliseconds: the whole workbook is rewritten every 10 seconds while logging.
     */
    private final static int LOG_FLUSH_RATE = 10000;
    private int sampleCount = 0;

    public RecordingController(Instrument instr) {
        this.instrument = instr;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isQuerying() {
        return querying;
    }

    /**
     * Determine whether or not this {@code RecordingController}'s host 
     * instrument is available for communication.
     * <p>
     * This method will query a device for its identification, and if a 
     * response to this query is returned, then this method will return a 
     * value of {@code true}.
     * 
     * @return {@code true} if the host instrument is ready to communicate.
     */
    public boolean isConnected() {
        // The "No Instrument" entry reports not connected without any communication.
        if (instrument.toString().equals("No Instrument")) {
            return false;
        }
        
        try {
            // Any response to the identification query counts as connected; only IOException
            // counts as failure.
            instrument.query("*IDN?");
            return true;
        } catch (IOException ex) {
            return false;
        } 
    }

    public LinkedBlockingQueue getPendingSamples() {
        return pendingSamples;
    }

    // Private method to start querying the remote instrument.
    private void startQuerying(int interval) throws IOException {
        if (querying) {
            throw new AssertionError("startQuerying called while already querying.");
        }

        if (!isConnected()) {
            throw new IOException("Host instrument not connected.");
        }

        queryTask = new QueryTask(instrument, interval);
        queryTask.addListener(this);
        // The first query runs at once, then every interval milliseconds.
        queryTimer.scheduleAtFixedRate(queryTask, 0, interval);

        // The count is reset here, so the log limit counts only results from this run.
        recordedCount = 0;
        querying = true;
    }

    /**
     * Logging starts before querying so the very first results are already queued for the log.
     */
    public void startQueryingAndLogging(int interval, File logFile, int samplesToTake) throws IOException {
        // Start logging in the background immediately (if enabled).
        if (logFile != null) {
            // With a null logFile nothing is logged, and logLimit keeps its previous value.
            logLimit = samplesToTake;
            startLogging(logFile);
        }

        // Now we can begin taking samples.
        startQuerying(interval);
    }

    /**
     * The timer thread stays alive; only the task is cancelled.
     */
    private void stopQuerying() {
        if (querying) {
            queryTask.cancel();
            querying = false;
        }
    }

    /**
     * Called from the query thread after each result and once from stop().
     */
    private void flushSamples() {
        if (logging) {
            Sample sample;
            while ((sample = (Sample) loggingQueue.poll()) != null) {
                writer.writeSample(sample);
            }
        }
    }

    // Private method to start logging.
    private void startLogging(File file) {
        if (logging) {
            throw new AssertionError("startLogging called while already logging.");
        }

        // The first header row reads "<instrument> - SN:<identity>".
        writer = new WorkbookLogWriter(file, getChannels(), instrument.toString()
                + " - "
                + "SN:"
                + instrument.getIdentity());

        logTask = new LogFlushTask(this);
        // Starts at once, so the header is written again right away.
        logTimer.scheduleAtFixedRate(logTask, 0, LOG_FLUSH_RATE);

        logging = true;
    }

    /**
     * Querying stops first so no new samples arrive while the log is drained and closed.
     */
    public synchronized void stop() throws IOException {
        stopQuerying();
        if (logging) {
            // cancel() does not interrupt a flush that is already running; it only prevents later
            // ones.
            logTask.cancel();
            // Must run before logging is cleared, because flushSamples does nothing once logging
            // is false.
            flushSamples();
            logging = false;
            writer.close();
        }
    }

    public void writeNote(String note) {
        if (logging) {
            writer.appendNote(note);
        }
    }

    public List getChannels() {
        return instrument.getParameters();
    }

    // QueryListener implementation
    @Override
    public void onResults(QueryResultEvent e) {
        // We got results, we log them...
        List results = e.getResults();
        // An empty result still reaches the limit check below, but it is neither counted nor
        // reported.
        if (!results.isEmpty()) {
            // The first sample's timestamp stands for the whole result set when checking lateness.
            long sampleTime = ((Sample) results.get(0)).getTimebase().getFirstMillisecond();
            queueSamples(results);
            flushSamples();
            recordedCount++;
            sampleCount++;
            fireRecordWritten(new LogEvent(this, recordedCount, isLate(sampleTime)));
            // Updated after isLate so that the comparison is made against the previous result.
            lastSampleTime = sampleTime;
        }

        // There is no guard against repeats: every later result fires the limit again until stop()
        // is called.
        if (logging && recordedCount >= logLimit) {
            fireLimitReached();
        }
    }

    @Override
    public void onError(String err) {
        fireMessage(err);
    }

    /**
     * Example: with interval 1000, a gap over 1100 counts as late; the first result is compared
     * against 0.
     */
    private boolean isLate(long timeOfLastSample) {
        // Determine whether or not the we're lagging behind real-time.
        boolean late;
        if (timeOfLastSample - lastSampleTime > (queryTask.getInterval() * 1.1)) {
            late = true;
        } else {
            late = false;
        }

        return late;
    }

    private void queueSamples(List samples) {
        for (Iterator<Sample> p = samples.iterator(); p.hasNext();) {
            Sample sample = p.next();
            try {
                // The queue is unbounded, so put does not block; on interrupt the error is logged
                // and the sample is left out of this queue.
                pendingSamples.put(sample);
            } catch (InterruptedException ex) {
                Logger.getLogger(RecordingController.class
                        .getName()).log(Level.SEVERE, null, ex);
            }

            if (logging) {
                try {
                    loggingQueue.put(sample);
                } catch (InterruptedException ex) {
                    Logger.getLogger(RecordingController.class
                            .getName()).
                            log(Level.SEVERE, null, ex);
                }
            }
        } // for all samples
    }

    /**
     * Add a {@link LogListener} to this {@code RecordingController}
     * 
     * @param resultListener 
     */
    public void addLogListener(LogListener resultListener) {
        listenerList.add(LogListener.class, resultListener);
    }

    private void fireRecordWritten(LogEvent e) {
        Object listeners[] = listenerList.getListenerList();

        // Reverse pair walk over class/listener entries, so the latest listener is called first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == LogListener.class) {
                ((LogListener) listeners[i + 1]).onRecordWritten(e);
            }
        }
    }

    private void fireMessage(String msg) {
        Object listeners[] = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == LogListener.class) {
                ((LogListener) listeners[i + 1]).onMessage(msg);
            }
        }
    }

    private void fireLimitReached() {
        Object listeners[] = listenerList.getListenerList();

        // NOTE: Listner list has pairs of Class (listenerClass) and listener
        //       object.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == LogListener.class) {
                ((LogListener) listeners[i + 1]).onLimitReached();
            }
        }
    }

    /**
     * Query the host instrument.
     * 
     * @param query The query to send to the host instrument.
     * @return The messages received from the instrument in response to
     *         {@code query}.
     * @throws IOException 
     */
    public TimeStampedMessage query(String query) throws IOException {
        return instrument.query(query);
    }

    /**
     * Send a string to the host instrument without requesting a response
     * (i.e. do NOT use this method to send a query to the instrument).
     * 
     * @param str the string to send to the instrument.
     */
    public void send(String str) throws UnsupportedEncodingException {
        instrument.sendCommand(str);
    }

    /**
     * Get the host instrument's {@link Instrument} implementation.
     * @return The host instrument's {@code Instrument} object.
     */
    public Instrument getInstrument() {
        return instrument;
    }
    
    /**
     * Get the list of the host instrument's output measurements that this 
     * {@link RecordingController} can provide.
     * 
     * @return The host instrument's output measurements.
     */
    public List getOutputs() {
        return instrument.getMeasurements();
    }
    
    /**
     * Get the name of the host instrument as it would be present in a menu.
     * 
     * @return The name of the host instrument.
     */
    public String getInstrumentName() {
        return instrument.toString();
    }
    
    /**
     * Get the serial number of the host instrument.
     * @return the serial number of the host instrument.
     */
    public String getSerialNumber() {
        return instrument.getIdentity();
    }
    
    /**
     * Reset the host instrument.
     */
    public void resetInstrument() throws UnsupportedEncodingException {
        instrument.reset();
    }
}
