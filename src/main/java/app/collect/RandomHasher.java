/*
 * Hasher that ignores its input and returns a new pseudo-random value on each call by mixing an
 * incrementing atomic counter. The counter's start comes from a seed string cached in SeedHolder,
 * so a given seed reproduces the same sequence of salts. Without a seed, the start comes from the
 * clock and an identity hash.
 */
package app.collect;

import java.security.AccessController;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RandomHasher implements Hasher {
    public static final RandomHasher INSTANCE = new RandomHasher();
    public final AtomicLong counter;

    public RandomHasher() {
        String empty = SeedHolder.EMPTY_STRING;
        // Read only while SeedHolder.sentinel is unset; later instances reuse the cached value.
        if (SeedHolder.sentinel == null) {
            try {
                SeedHolder.sentinel = (String) AccessController.doPrivileged(new BaseOrderActivity(0));
            } catch (SecurityException e) {
                // Storing the marker instance records that no seed is available, which selects the
                // time-based start below.
                SeedHolder.sentinel = empty;
                Logger.getLogger(SeedHolder.class.getName()).log(Level.INFO, "Failed to read 'tests.seed' property for initial random seed.", e);
            }
        }

        String seed = SeedHolder.sentinel;
        long value = seed != empty ? (long) seed.hashCode() : System.nanoTime() ^ (long) System.identityHashCode(new Object());
        this.counter = new AtomicLong(Hashing.mixLong(value));
    }

    @Override
    public final int hash(int value) {
        // incrementAndGet gives each call, concurrent or not, its own counter value.
        return (int) Hashing.mixLong(this.counter.incrementAndGet());
    }

    @Override
    public final Hasher clone() {
        return this;
    }
}
