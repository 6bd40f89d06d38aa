/*
 * Orders Place objects by a rule picked by mode. Modes 0 and 1 both put longer names first,
 * counting a null name as length 0; any other mode puts places with a non-null key before those
 * without one.
 */
package app.util2;

import app.search.Place;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // Longer names first
                String name = ((Place) obj).name;
                // Negating the lengths reverses natural order: lengths 5 and 3 become -5 and -3,
                // and -5 < -3 puts the longer name first.
                Comparable<Integer> lenA = -(name != null ? name.length() : 0);
                String str = ((Place) obj2).name;
                return lenA.compareTo(-(str != null ? str.length() : 0));
            }
            case 1: {
                String name2 = ((Place) obj).name;
                Comparable<Integer> lenA2 = -(name2 != null ? name2.length() : 0);
                String str2 = ((Place) obj2).name;
                return lenA2.compareTo(-(str2 != null ? str2.length() : 0));
            }
            default:
                // Entries with a key come first
                return Boolean.valueOf(((Place) obj).getKey() == null).compareTo(((Place) obj2).getKey() == null);
        }
    }
}
