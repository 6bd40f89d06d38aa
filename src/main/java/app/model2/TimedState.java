/*
 * Mutable holder for a timestamp and an enabled flag, which start at 0 and false.
 */
package app.model2;

public final class TimedState {
    public long timestamp;
    public boolean enabled;
}
