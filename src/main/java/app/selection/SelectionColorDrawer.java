/*
 * Builds a cached draw result for a handle from the stored color, callback and active flag, plus a
 * color filter made from the color.
 */
package app.selection;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorFilter;

import app.draw.DrawCacheResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionColorDrawer implements Function1 {
    public final long color;
    public final Function0 onDrawCallback;
    public final boolean isActive;

    public SelectionColorDrawer(long j, Function0 function0, boolean z) {
        this.color = j;
        this.onDrawCallback = function0;
        this.isActive = z;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
        // The width comes from the high 32 bits of the packed size and is halved before it goes to
        // d. For a width of 48.0, d receives 24.0.
        return cacheDrawScope.b(new DrawCacheResult(this.onDrawCallback, this.isActive, AndroidSelectionHandles_androidKt.d(cacheDrawScope, Float.intBitsToFloat((int) (cacheDrawScope.a.j() >> 32)) / 2.0f), ColorFilter.Companion.a(this.color)));
    }
}
