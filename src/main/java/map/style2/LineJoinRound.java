/*
 * Singleton style value for a round line join, equal only to LineJoinRound instances.
 */
package map.style2;

public final class LineJoinRound implements StyleValue {
    public static final LineJoinRound INSTANCE = new LineJoinRound();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LineJoinRound;
    }

    @Override // map.style2.StyleValue
    public String getValue() {
        return "round";
    }

    @Override
    public int hashCode() {
        // Same hash as LineCapRound, "round".hashCode(), but equals still keeps the two types
        // apart.
        return 108704142;
    }

    @Override
    public String toString() {
        return "LineJoin(value=round)";
    }
}
