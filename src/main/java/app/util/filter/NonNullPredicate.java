/*
 * A Guava predicate whose test depends on mode. Mode 0 accepts a Map.Entry whose key is non-null,
 * and every other mode accepts any String that is non-null.
 */
package app.util.filter;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate {
    public final int mode;

    public NonNullPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean z;
        switch (mode) {
            case 0:
                // A null entry throws NullPointerException at getKey, while in the default branch
                // an object that is not a String throws ClassCastException.
                Map.Entry e = (Map.Entry) obj;
                if (e.getKey() != null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
            default:
                String string = (String) obj;
                if (string != null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
        }
        return z;
    }
}
