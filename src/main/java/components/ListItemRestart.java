package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.theme.ListItemDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of ListItems.listItem: runs the row again with the resolved arguments and the
 * original change and default words, so defaults resolve the same way.
 */
public final class ListItemRestart implements Function2 {
    public final ListItemDimensions dimensions;
    public final int heightType;
    public final int textAlign;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean animated;
    public final ImageVector leadingIcon;
    public final Modifier leadingModifier;
    public final ImageVector trailingIcon;
    public final Modifier trailingModifier;
    public final boolean bordered;
    public final float maxFontScale;
    public final Modifier containerModifier;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ListItemRestart(ListItemDimensions dimensions, int heightType, int textAlign, String title,
            String subtitle, boolean enabled, boolean animated, ImageVector leadingIcon, Modifier leadingModifier,
            ImageVector trailingIcon, Modifier trailingModifier, boolean bordered, float maxFontScale,
            Modifier containerModifier, Function0 onClick, int changed, int changed1, int defaults) {
        this.dimensions = dimensions;
        this.heightType = heightType;
        this.textAlign = textAlign;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.animated = animated;
        this.leadingIcon = leadingIcon;
        this.leadingModifier = leadingModifier;
        this.trailingIcon = trailingIcon;
        this.trailingModifier = trailingModifier;
        this.bordered = bordered;
        this.maxFontScale = maxFontScale;
        this.containerModifier = containerModifier;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        ListItems.listItem(dimensions, heightType, textAlign, title, subtitle, enabled, animated, leadingIcon,
                leadingModifier, trailingIcon, trailingModifier, bordered, maxFontScale, containerModifier, onClick,
                (Composer) p1, RecomposeScopeImplKt.a(changed | 1), RecomposeScopeImplKt.a(changed1), defaults);
        return Unit.INSTANCE;
    }
}
