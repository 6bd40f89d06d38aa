/*
 * Maps integer codes to cache keys, preferring the fixed known set and then keys it created
 * earlier.
 */
package app.text2;

import app.search.CacheEntryKey;
import common.CacheEntryKeys;

import java.util.ArrayList;

public abstract class MatcherMatchResult {

    /**
     * A shared, unsynchronized list that lookup grows by one entry for each unseen code.
     */
    public static final ArrayList created = new ArrayList<>();

    // Returns the known key with this code, or the previously created one, or creates and remembers a new one.
    public static final CacheEntryKey lookup(int code) {
        for (CacheEntryKey cacheEntryKey : CacheEntryKeys.known) {
            if (code == cacheEntryKey.code) {
                return cacheEntryKey;
            }
        }
        ArrayList arrayList = created;
        // Scans from the newest entry back to the oldest; an empty list skips straight to
        // creation.
        int size = arrayList.size() - 1;
        if (size >= 0) {
            while (true) {
                int previousIndex = size - 1;
                CacheEntryKey cacheEntryKey2 = (CacheEntryKey) arrayList.get(size);
                if (code == cacheEntryKey2.code) {
                    return cacheEntryKey2;
                }
                if (previousIndex < 0) {
                    break;
                }
                size = previousIndex;
            }
        }
        // A new key starts with 0L beside the code, so a later lookup of the same code returns
        // this instance.
        CacheEntryKey cacheEntryKey3 = new CacheEntryKey(0L, code);
        arrayList.add(cacheEntryKey3);
        return cacheEntryKey3;
    }
}
