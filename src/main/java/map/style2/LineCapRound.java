/*
 * Singleton style value for a round line cap, equal to any LineCapRound instance.
 */
package map.style2;

public final class LineCapRound implements StyleValue {
    public static final LineCapRound INSTANCE = new LineCapRound();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LineCapRound;
    }

    @Override // map.style2.StyleValue
    public String getValue() {
        return "round";
    }

    @Override
    public int hashCode() {
        // 108704142 is "round".hashCode(), the same hash a string-backed value of round would
        // give.
        return 108704142;
    }

    @Override
    public String toString() {
        return "LineCap(value=round)";
    }
}
