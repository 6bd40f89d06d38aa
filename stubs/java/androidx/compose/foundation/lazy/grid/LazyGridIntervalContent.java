package androidx.compose.foundation.lazy.grid;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Stand-in for Compose's LazyGridIntervalContent (foundation): the item runs a lazy grid's content added, in order;
 * {@code b} is the interval list ({@code a} adds count items of an interval), {@code c} the default content type.
 */
public class LazyGridIntervalContent implements LazyGridScope {
    public static Object c = null;

    /** The intervals: count items each. */
    public static final class Intervals {
        final List<Object[]> runs = new ArrayList<>();

        public void a(int count, LazyGridInterval interval) {
            runs.add(new Object[]{count, interval});
        }
    }

    public final Intervals b = new Intervals();

    static final LazyGridItemScope SCOPE = new LazyGridItemScope() {
    };

    public LazyGridIntervalContent(Object content) {
        if (content != null) {
            ((Function1) content).invoke(this);
        }
    }

    public LazyGridIntervalContent() {
    }

    /** Composes every item, each in a group keyed by its position. */
    void compose(Object composer) {
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl) composer;
        int position = 0;
        for (Object[] run : b.runs) {
            int count = (Integer) run[0];
            Object item = ((LazyGridInterval) run[1]).item;
            for (int i = 0; i < count; i++, position++) {
                c.V(-1059232468, position);
                ((Function4) item).invoke(SCOPE, i, c, 0);
                c.p(false);
            }
        }
    }
}
