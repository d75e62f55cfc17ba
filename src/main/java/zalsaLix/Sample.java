package zalsaLix;

import org.jfree.data.time.Millisecond;

/**
 * Holds one reading: a timebase, a value, and the channel it came from.
 */
public class Sample {

    private Millisecond timebase;
    private Double value;
    private Channel channel;

    public Sample(Millisecond timebase, String value, Channel ch) {
        this.timebase = timebase;
        // Non-numeric text throws NumberFormatException; null throws NullPointerException.
        this.value = Double.parseDouble(value);
        this.channel = ch;
    }

    // Getters
    public Channel getChannel() {
        return channel;
    }

    public Millisecond getTimebase() {
        return timebase;
    }

    public Double getValue() {
        return value;
    }
}
