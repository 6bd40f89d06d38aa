/*
 * Value object holding a mutable wave number: equals and hashCode depend on that number alone, and
 * toString wraps it with fixed prefix and suffix text.
 */
package app.search;

import format.NameFormatter;

public final class HistoryWave extends EmptyTables {

    public int wave;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryWave)) return false;
        HistoryWave address = (HistoryWave) o;
        return wave == address.wave;
    }

    @Override
    public int hashCode() {
        // The hash follows the mutable wave value, so changing wave after the object is added to a
        // hash set moves its bucket.
        return Integer.hashCode(wave);
    }

    @Override
    public String toString() {
        return NameFormatter.wrap(wave, "ADDRESSES_HISTORY(wave=", ")");
    }
}
