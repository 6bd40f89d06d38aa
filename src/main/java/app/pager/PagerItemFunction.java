/*
 * Composes either one pager page or a cursor-handle element, depending on which constructor set
 * kind. Kind 0 finds the interval holding itemIndex in the provider's interval list and calls that
 * interval's page content with the index relative to the interval. Kind 1 passes the stored
 * Modifier and itemIndex to AndroidCursorHandle_androidKt.b.
 */
package app.pager;

import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import androidx.compose.foundation.pager.PagerIntervalContent;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerScopeImpl;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function4;

public final class PagerItemFunction implements Function2 {
    public final int kind;
    /**
     * Holds the PagerLazyLayoutItemProvider for kind 0 or the Modifier for kind 1; invoke casts it
     * according to kind.
     */
    public final Object payload;
    public final int itemIndex;

    public PagerItemFunction(PagerLazyLayoutItemProvider provider, int index) {
        this.kind = 0;
        this.payload = provider;
        this.itemIndex = index;
    }

    public PagerItemFunction(Modifier modifier, int flags, int itemIndex) {
        this.kind = 1;
        this.payload = modifier;
        this.itemIndex = itemIndex;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                PagerLazyLayoutItemProvider provider = (PagerLazyLayoutItemProvider) this.payload;
                Composer composer = (Composer) a;
                int changed = (Integer) b;

                // skip is false only when the low two bits of changed equal 2. For example,
                // changed 6 (binary 110) gives false, while 0, 1 or 3 give true. When O returns
                // false, R is called instead of composing.
                boolean skip = (changed & 3) != 2;
                if (((ComposerImpl) composer).O(changed & 1, skip)) {
                    MutableIntervalList intervals = provider.b.d();
                    IntervalList.Interval interval = intervals.b(this.itemIndex);
                    // Converts the absolute index into one inside the interval: itemIndex 7 with
                    // an interval whose a is 5 yields 2.
                    int index = this.itemIndex - interval.a;
                    PagerIntervalContent pagerIntervalContent = (PagerIntervalContent) interval.c;

                    Function4 pagerContent = pagerIntervalContent.b;
                    PagerScopeImpl pagerScope = PagerScopeImpl.a;
                    // The page content receives the shared PagerScopeImpl.a and changed flags of
                    // 0.
                    pagerContent.invoke(pagerScope, index, composer, 0);
                } else {
                    ((ComposerImpl) composer).R();
                }
                return Unit.INSTANCE;

            case 1:
            default:
                Modifier modifier = (Modifier) this.payload;
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();

                // The incoming Integer is only null-checked; updateChangedFlags(1) is passed in
                // its place.
                AndroidCursorHandle_androidKt.b(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1), this.itemIndex);
                return Unit.INSTANCE;
        }
    }
}
