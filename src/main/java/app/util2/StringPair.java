/*
 * Mutable pair of two strings, both set by the constructor.
 */
package app.util2;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(String _first, String _second) {
        this.first = _first;
        this.second = _second;
    }
}
