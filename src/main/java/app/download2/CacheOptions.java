/*
 * Immutable cache settings: two boolean flags and a ttl, all set once in the constructor.
 */
package app.download2;

public final class CacheOptions {

    public final boolean first;
    public final boolean second;
    public final long ttl;

    public CacheOptions(boolean first, boolean second, long ttl, String label) {
        this.first = first;
        this.second = second;
        this.ttl = ttl;
    }
}
