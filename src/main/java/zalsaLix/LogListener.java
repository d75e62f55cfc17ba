package zalsaLix;

import java.util.EventListener;

/**
 * onLimitReached can arrive repeatedly, once for each result after the limit is reached, until
 * recording stops.
 */
public interface LogListener extends EventListener {

    void onRecordWritten(LogEvent e);

    void onMessage(String msg);

    void onLimitReached();
    
}
