/*
 * Captures the arguments of a NoteSection call so Compose can run it again later as a two-argument
 * function: invoke receives the Composer and forwards every stored value to ItemList.NoteSection,
 * returning Unit.
 */
package app.carinput;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final boolean enabled;
    public final String label;
    public final ItemCallbacks onClick;
    public final CarInputState shape;
    public final int elevation;
    public final PaddingValues contentPadding;
    public final int changed;

    public ContentWrapper(boolean enabled, String label, ItemCallbacks onClick, CarInputState shape, int elevation, PaddingValues contentPadding, int changed) {
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.shape = shape;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The stored changed flags go in with the lowest bit set, so 6 becomes 7, and pass through
        // RecomposeScopeImplKt.a before reaching NoteSection.
        ItemList.NoteSection(this.enabled, this.label, this.onClick, this.shape, this.elevation, this.contentPadding, (Composer) composerArg, RecomposeScopeImplKt.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
