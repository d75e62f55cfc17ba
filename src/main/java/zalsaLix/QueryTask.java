package zalsaLix;

import java.io.IOException;
import java.util.List;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * Runs on the "Query Timer" thread, so listeners are called on that thread.
 */
public class QueryTask extends TimerTask {

    private EventListenerList listenerList = new EventListenerList();
    private Instrument instrument;
    private int interval;

    public QueryTask(Instrument instrument, int interval) {
        this.instrument = instrument;
        this.interval = interval;
    } // QueryTask

    @Override
    public void run() {
        List results = null;

        // Example: with interval 1000, a run that starts 1000 or more after its scheduled time
        // returns without reading anything.
        if ((System.currentTimeMillis() - scheduledExecutionTime()) >= interval) {
            // Check if we're not keeping up.
            return;
        }

        // On an I/O failure listeners get only onError and no results event for this run.
        try {
            results = instrument.readMeasurements();
        } catch (IOException ex) {
            Logger.getLogger(RecordingController.class.getName()).
                    log(Level.SEVERE,
                    null, ex);
            fireError("I/O exception occurred while attempting"
                    + " to query the host instrument. \n\n"
                    + ex.getMessage());
            return;
        }

        fireResults(new QueryResultEvent(this, results));
    }

    /**
     * Get the interval (in ms) that this task will query the 
     * host instrument.
     * 
     * @return The interval in ms that this task is executing on.
     */
    public int getInterval() {
        return interval;
    }
    
    /**
     * Add a query listener to this {@code QueryTask}
     * @param listener the query listener to add
     */
    public void addListener(QueryListener listener) {
        listenerList.add(QueryListener.class, listener);
    }

    private void fireResults(QueryResultEvent e) {
        Object listeners[] = listenerList.getListenerList();

        // EventListenerList stores class/listener pairs, so this steps by 2 and calls listeners in
        // reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == QueryListener.class) {
                ((QueryListener) listeners[i + 1]).onResults(e);
            }
        }
    }

    private void fireError(String err) {
        Object listeners[] = listenerList.getListenerList();

        // Same pair walk as fireResults, in reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == QueryListener.class) {
                ((QueryListener) listeners[i + 1]).onError(err);
            }
        }
    }
}
