/*
 * Size-bounded LinkedHashMap with String keys, holding Drawable values for variant 0 and Long
 * values otherwise. The lookup and removal overrides answer false, null or the given default for a
 * key or value of the wrong type instead of casting it, and removeEldestEntry caps the size. The
 * no-argument LinkedHashMap constructor keeps insertion order, so the evicted entry is the
 * earliest inserted, whether or not it was read since.
 */
package app.sound;

import android.graphics.drawable.Drawable;

import app.App;
import java.util.LinkedHashMap;
import java.util.Map;
import app.AppState;

public final class TypedLruCache extends LinkedHashMap {
    // 0: String keys to Drawable values, otherwise String keys to Long values
    public final int variant;

    public TypedLruCache(final int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean containsKey(Object key) {
        switch (this.variant) {
            case 0:
                // Both variants check keys the same way; only the value type differs.
                return !(key instanceof String) ? false : super.containsKey((String) key);
            default:
                return !(key instanceof String) ? false : super.containsKey((String) key);
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        switch (this.variant) {
            case 0:
                return !(value instanceof Drawable) ? false : super.containsValue((Drawable) value);
            default:
                return !(value instanceof Long) ? false : super.containsValue((Long) value);
        }
    }

    @Override
    public final Object get(Object key) {
        switch (this.variant) {
            case 0:
                return !(key instanceof String) ? null : (Drawable) super.get((String) key);
            default:
                return !(key instanceof String) ? null : (Long) super.get((String) key);
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (this.variant) {
            case 0:
                // A non-String key returns defaultValue unchanged, not null.
                return key instanceof String ? (Drawable) super.getOrDefault((String) key, (Drawable) defaultValue) : defaultValue;
            default:
                return key instanceof String ? (Long) super.getOrDefault((String) key, (Long) defaultValue) : defaultValue;
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch (this.variant) {
            case 0:
                return key instanceof String && value instanceof Drawable ? super.remove((String) key, (Drawable) value) : false;
            default:
                return key instanceof String && value instanceof Long
                        ? super.remove((String) key, (Long) value) : false;
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (this.variant) {
            case 0:
                return !(key instanceof String) ? null : (Drawable) super.remove((String) key);
            default:
                return !(key instanceof String) ? null : (Long) super.remove((String) key);
        }
    }

    /**
     * LinkedHashMap calls this after each insertion, and returning true drops the eldest entry.
     * For example, with a limit of 2, the third put makes size 3 and evicts the first entry. The
     * limit fields are read on every insertion, so a change to them takes effect on the next put.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        switch (this.variant) {
            case 0:
                return super.size() > AppState.maxEntries;
            default:
                return super.size() > App.maxLongCacheSize;
        }
    }
}
