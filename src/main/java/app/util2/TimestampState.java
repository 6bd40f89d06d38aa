/*
 * Mutable pair of a timestamp and an enabled flag, starting at 0 and false.
 */
package app.util2;

public final class TimestampState {

    public long timestamp;
    public boolean enabled;

    public TimestampState() {
    }
}
