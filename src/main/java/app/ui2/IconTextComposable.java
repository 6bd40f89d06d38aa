/*
 * Keeps every argument of RowComponents.IconTextRow plus three flag words, and on invoke calls
 * IconTextRow again with them and the given Composer. changedFlags gets bit 0 set before
 * RecomposeScopeImplKt.a, changedFlags2 goes through RecomposeScopeImplKt.a without that bit, and
 * flags is passed as stored. The Integer argument is only cast and null-checked.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.theme.ListItemDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for RowComponents.IconTextRow.
 */
public final class IconTextComposable implements Function2 {
    public final ListItemDimensions theme;
    public final int textRes;
    public final int maxLines;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final ImageVector leadingIcon;
    public final Modifier leadingModifier;
    public final ImageVector trailingIcon;
    public final Modifier trailingModifier;
    public final boolean loading;
    public final float progress;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed straight through, unlike the two changed words, which each go through
     * RecomposeScopeImplKt.a.
     */
    public final int flags;

    public IconTextComposable(ListItemDimensions theme, int textRes, int maxLines,
                              String title, String subtitle, boolean enabled, boolean visible,
                              ImageVector leadingIcon, Modifier leadingModifier,
                              ImageVector trailingIcon, Modifier trailingModifier,
                              boolean loading, float progress, Modifier modifier, Function0 onClick,
                              int changedFlags, int changedFlags2, int flags) {
        this.theme = theme;
        this.textRes = textRes;
        this.maxLines = maxLines;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.leadingIcon = leadingIcon;
        this.leadingModifier = leadingModifier;
        this.trailingIcon = trailingIcon;
        this.trailingModifier = trailingModifier;
        this.loading = loading;
        this.progress = progress;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flagsValue = this.changedFlags;
        // Example: changedFlags 0x30 becomes 0x31 before conversion; a value that already has bit
        // 0 set is unchanged by the OR.
        int updatedFlags = RecomposeScopeImplKt.a(flagsValue | 1);
        flagsValue = this.changedFlags2;
        // No bit is ORed in here, so changedFlags2 reaches RecomposeScopeImplKt.a exactly as
        // captured.
        int updatedFlags2 = RecomposeScopeImplKt.a(flagsValue);
        // Arguments follow the constructor's order, with the composer placed after onClick and
        // before the three flag words.
        RowComponents.IconTextRow(theme, textRes, maxLines, title, subtitle, enabled, visible, leadingIcon, leadingModifier, trailingIcon, trailingModifier, loading, progress, modifier, onClick, composer, updatedFlags, updatedFlags2, flags);
        return Unit.INSTANCE;
    }
}
