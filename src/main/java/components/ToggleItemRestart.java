package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of ListItems.toggleItem: runs the row again with the captured arguments and the
 * original change and default words.
 */
public final class ToggleItemRestart implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final boolean disabled;
    public final boolean clickable;
    public final boolean showTrailingButton;
    public final boolean selected;
    public final boolean animated;
    public final ImageVector trailingIcon;
    public final Function0 onClick;
    public final Function0 onTrailingClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ToggleItemRestart(String title, String subtitle, boolean checked, boolean disabled, boolean clickable,
            boolean showTrailingButton, boolean selected, boolean animated, ImageVector trailingIcon,
            Function0 onClick, Function0 onTrailingClick, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.disabled = disabled;
        this.clickable = clickable;
        this.showTrailingButton = showTrailingButton;
        this.selected = selected;
        this.animated = animated;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.onTrailingClick = onTrailingClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        ListItems.toggleItem(title, subtitle, checked, disabled, clickable, showTrailingButton, selected, animated,
                trailingIcon, onClick, onTrailingClick, (Composer) p1, RecomposeScopeImplKt.a(changed | 1),
                RecomposeScopeImplKt.a(changed1), defaults);
        return Unit.INSTANCE;
    }
}
