package zalsaLix;

import java.util.EventObject;

public class LogEvent extends EventObject {

    /**
     * Count of result sets recorded since querying started.
     */
    private int count;
    private boolean late;

    public LogEvent(Object source, int count, boolean late) {
        super(source);
        this.count = count;
        this.late = late;
    }

    public int getCount() {
        return count;
    }

    /*
     * Return a value indicating whether or not the host was caught up recording
     * the last sample taken.
     */
    public boolean isLate() {
        return late;
    }
}
