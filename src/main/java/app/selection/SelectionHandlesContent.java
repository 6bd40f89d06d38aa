/*
 * Composable content that supplies the stored view configuration as a composition local. Under
 * that local it composes SelectionHandlesLayout with the handle size, side, modifier and offset
 * provider. When the composer's check says there is nothing to do, it skips instead.
 */
package app.selection;

import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesContent implements Function2 {
    public final ViewConfiguration viewConfiguration;
    public final long handleSize;
    public final boolean isStartHandle;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public SelectionHandlesContent(ViewConfiguration viewConfiguration, long j, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.viewConfiguration = viewConfiguration;
        this.handleSize = j;
        this.isStartHandle = z;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Bit 0 of changed is passed through, and (changed & 3) != 2 is the second argument. For
        // changed = 2 that argument is false. If O returns false, R is called and no content is
        // emitted.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            // A new SelectionHandlesLayout is built on each run, so it captures the field values
            // current at that moment.
            CompositionLocalKt.a(CompositionLocalsKt.s.b(this.viewConfiguration), ComposableLambdaKt.b(1260045569, new SelectionHandlesLayout(this.handleSize, this.isStartHandle, this.modifier, this.offsetProvider), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
