/*
 * Immutable triple of a timestamp, a flag and a key; the constructor takes the timestamp before
 * the flag.
 */
package app.download2;

public final class TimedValue {

    public final boolean unused;
    public final long timestamp;
    public final String key;

    public TimedValue(long timestamp, boolean unused, String key) {
        this.unused = unused;
        this.timestamp = timestamp;
        this.key = key;
    }
}
