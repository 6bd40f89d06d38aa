/*
 * Reads the current lookup table from the first value in the settings shared flow's replay cache
 * and answers queries on it. Each query calls getCurrentTable again, so before any value is
 * replayed the queries return null or 0. Name and flag lookups scan the table's City items in
 * order for a matching id. getFontChar looks up the table's character SparseArray, keyed by the
 * flags of the City that ClosestIdFinder currently holds.
 */
package app.connection;

import android.util.SparseArray;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.tasks.ResultPair;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.download2.PatternFactory;

public abstract class ResourceLookup {
    /**
     * Each lazy value is built by its PatternFactory on first access only; fontTable and
     * colorTable are not read in this class.
     */
    public static final Lazy fontTable = LazyKt.lazy(new PatternFactory(22));
    /**
     * getSettings casts this to SharedFlow, and getCurrentTable reads its replay cache.
     */
    public static final Lazy settingsProvider = LazyKt.lazy(new PatternFactory(23));
    public static final Lazy colorTable = LazyKt.lazy(new PatternFactory(24));
    public static final Lazy defaultSettings = LazyKt.lazy(new PatternFactory(25));

    public static final City[] getTableItems() {
        Disposable entry = getCurrentTable();
        if (entry != null) {
            return entry.items;
        }
        return null;
    }

    public static final String getNameById(int id) {
        City[] cityArr = getTableItems();
        if (cityArr != null) {
            int length = cityArr.length;
            // An empty array is treated the same as having no table, so the loop is skipped.
            if (length <= 0) {
                cityArr = null;
            }
            if (cityArr != null) {
                for (int i = 0; i < length; i++) {
                    City item = cityArr[i];
                    // Only the first City with this id counts, and a later duplicate is never
                    // reached.
                    if (item != null && item.id == id) {
                        String str = item.name;
                        if (str != null) {
                            // An empty name is reported as null, the same as a missing name.
                            if (str.length() == 0) {
                                return null;
                            }
                            return str;
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static final int getFlagsById(int id) {
        City[] cityArr = getTableItems();
        if (cityArr != null) {
            City found = null;
            for (City item : cityArr) {
                if (item != null && item.id == id) {
                    found = item;
                    break;
                }
            }
            // The result is 0 both when no City has this id and when the matching City's flags are
            // 0, so callers cannot tell these cases apart.
            return found != null ? found.flags : 0;
        }
        return 0;
    }

    // Returns the current table's char entry for the secondary index, or null.
    public static final CharEntry getFontChar() {
        int index = ClosestIdFinder.getSecondaryIndex();
        SparseArray table = null;
        // Index 0 means either no City is selected or its flags are 0, and it is never looked up.
        if (index != 0) {
            Disposable entry = getCurrentTable();
            if (entry != null) {
                table = entry.charTable;
            }
            if (table != null) {
                // SparseArray.get returns null when the key has no entry.
                return (CharEntry) table.get(index);
            }
            return null;
        }
        return null;
    }

    public static final Disposable getCurrentTable() {
        // firstOrNull gives null for an empty replay cache, so until something is emitted there is
        // no current table.
        ResultPair entry = (ResultPair) CollectionsKt.firstOrNull(getSettings().getReplayCache());
        return entry != null ? (Disposable) entry.value : null;
    }

    /**
     * The country whose phone mask a new phone field starts with: the first of the current table's
     * countries; null with no table or no countries.
     */
    public static final CountryItem defaultFormatter() {
        Disposable entry = getCurrentTable();
        if (entry == null) {
            return null;
        }
        CountryItem[] countries = entry.countries();
        return countries.length != 0 ? countries[0] : null;
    }

    public static final SharedFlow getSettings() {
        return (SharedFlow) settingsProvider.getValue();
    }

    public static final StateFlow getDefaults() {
        return (StateFlow) defaultSettings.getValue();
    }
}
