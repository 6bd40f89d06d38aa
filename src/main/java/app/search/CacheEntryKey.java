/*
 * Cache entry whose identity is its int key alone: equals and hashCode ignore createdAt, the valid
 * flag, the access time and the retry count. Two entries with the same key therefore replace each
 * other in hash sets and maps.
 */
package app.search;

public final class CacheEntryKey {

    public final long createdAt;
    public final int key;

    public boolean valid;

    public long lastAccessed;
    public int retries;

    public CacheEntryKey(long createdAt, int key) {
        this.createdAt = createdAt;
        this.key = key;
        // A new entry starts valid, with no recorded access and no retries.
        valid = true;
        lastAccessed = 0;
        retries = 0;
    }

    public final void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        return o instanceof CacheEntryKey && ((CacheEntryKey) o).key == key;
    }

    @Override
    public final int hashCode() {
        // Returning the key keeps the hash consistent with equals.
        return key;
    }
}
