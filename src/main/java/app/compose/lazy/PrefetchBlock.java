/*
 * Calls scope.a on a NestedPrefetchScope for consecutive indices, starting at the index given to
 * the constructor.
 */
package app.compose.lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrefetchBlock implements Function1 {
    public final int index;

    public PrefetchBlock(LazyListState state, int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object p0) {
        NestedPrefetchScope scope = (NestedPrefetchScope) p0;
        Snapshot s1 = Snapshot.Companion.a();
        Function1 readObserver = s1 != null ? s1.e() : null;
        Snapshot s2 = Snapshot.Companion.b(s1);
        Snapshot.Companion.e(s1, s2, readObserver);

        // A count of -1 means the scope gives none; two items are prefetched then.
        int limit = scope.b();
        if (limit == -1) {
            limit = 2;
        }
        // With index 10 and a limit of 3, scope.a gets 10, 11 and 12. A limit of 0, or any
        // negative value other than -1, makes no call.
        for (int i = 0; i < limit; i++) {
            scope.a(index + i);
        }
        return Unit.INSTANCE;
    }
}
