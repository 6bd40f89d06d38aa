/*
 * Wraps one call to ButtonComposables.IconButton as a two-argument function, holding every
 * argument so that the same call can be replayed with whichever Composer is passed in.
 */
package app.ui2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.ButtonDimensions;

public final class TopBarContent implements Function2 {

    /**
     * changed is the caller's change mask; invoke ORs in bit 1 and passes the result through
     * RecomposeScopeImplKt.a before the call.
     */
    public final int changed;
    public final Modifier modifier;
    public final ButtonDimensions dimensions;
    public final ImageVector icon;

    /**
     * changedFlags is forwarded unchanged as IconButton's last argument.
     */
    public final int changedFlags;
    public final Function0 onClick;
    public final ButtonColors colors;
    public final boolean active;
    public final boolean enabled;

    public TopBarContent(Modifier modifier, ButtonDimensions dimensions, ImageVector icon, boolean enabled, boolean active, ButtonColors colors, Function0 onClick, int changed, int changedFlags) {
        this.modifier = modifier;
        this.dimensions = dimensions;
        this.icon = icon;
        this.enabled = enabled;
        this.active = active;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int forcedChanged = RecomposeScopeImplKt.a(this.changed | 1);
        ButtonComposables.IconButton(this.modifier, this.dimensions, this.icon, this.enabled, this.active, this.colors, this.onClick, composer, forcedChanged, this.changedFlags);
        return Unit.INSTANCE;
    }
}
