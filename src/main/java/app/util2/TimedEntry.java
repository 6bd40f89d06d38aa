/*
 * Mutable record of an int code, a name and a long timestamp, all set by the constructor.
 */
package app.util2;

public final class TimedEntry {
    public int code;
    public long timestamp;
    public String name;

    public TimedEntry(int code, String _name, long _timestamp) {
        this.code = code;
        this.timestamp = _timestamp;
        this.name = _name;
    }
}
