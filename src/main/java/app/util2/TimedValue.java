package app.util2;

/**
 * A time paired with a count.
 */
public final class TimedValue {

    /**
     * @param timeMillis the time in milliseconds.
     * @param count      the count.
     */
    public TimedValue(long timeMillis, int count) {
        this.timeMillis = timeMillis;
        this.count = count;
    }

    /**
     * Fields stay mutable after construction, so a holder can update them in place.
     */
    public long timeMillis;
    public int count;
}
