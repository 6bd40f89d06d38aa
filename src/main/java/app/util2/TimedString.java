/*
 * Mutable record of a text string with a long timestamp.
 */
package app.util2;

public final class TimedString {
    public String text;
    public long timestamp;

    public TimedString(String _text, long _timestamp) {
        this.text = _text;
        this.timestamp = _timestamp;
    }
}
