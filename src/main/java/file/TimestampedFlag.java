/*
 * Immutable pair of a boolean flag and a timestamp; the constructor takes the timestamp first.
 */
package file;

public final class TimestampedFlag {
    public final boolean enabled;
    public final long timestamp;

    public TimestampedFlag(final long timestamp, final boolean enabled) {
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
