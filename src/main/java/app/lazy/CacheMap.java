/*
 * Wraps a LinkedHashMap, so iteration follows the insertion order of its entries.
 */
package app.lazy;

import java.util.LinkedHashMap;

public final class CacheMap {
    public final LinkedHashMap map = new LinkedHashMap();
}
