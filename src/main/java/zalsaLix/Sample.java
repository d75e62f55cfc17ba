package zalsaLix;

/**
 * Holds one reading: a timebase, a value, and the channel it came from.
 */
public class Sample {

    private org.jfree.data.time.Millisecond timebase;
    private Double value;
    private Channel channel;

    public Sample(org.jfree.data.time.Millisecond timebase, String value, Channel ch) {
        this.timebase = timebase;
        // Non-numeric text throws NumberFormatException; null throws NullPointerException.
        this.value = Double.parseDouble(value);
        this.channel = ch;
    }

    // Getters
    public Channel getChannel() {
        return channel;
    }

    public org.jfree.data.time.Millisecond getTimebase() {
        return timebase;
    }

    public Double getValue() {
        return value;
    }
}
