/*
 * Function mapping an Integer to its count of set bits, for example 6 (binary 110) to 2.
 */
package audio.events;

import java.util.function.Function;

public final class BitCounter implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object value) {
        return Integer.valueOf(Integer.bitCount(((Integer) value).intValue()));
    }
}
