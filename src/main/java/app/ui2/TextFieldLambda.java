/*
 * Function2 that repeats one RowComponents.CheckboxRow call with the fourteen values stored at
 * construction, taking the Composer from its first argument.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for RowComponents.CheckboxRow. It holds every argument of one call so the same
 * row can be composed again with identical values.
 */
public final class TextFieldLambda implements Function2 {

    public final String title;

    public final String subtitle;

    public final boolean checked;

    public final boolean enabled;

    public final boolean loading;

    public final boolean error;

    public final boolean showDivider;

    public final boolean highlighted;

    public final ImageVector icon;

    public final Function0 onClick;

    public final Function0 onSecondaryClick;

    /**
     * This is the caller's first changed mask; invoke ORs in 1 before passing it through
     * RecomposeScopeImplKt.a.
     */
    public final int changed;

    /**
     * The second changed mask goes through RecomposeScopeImplKt.a with no bits added.
     */
    public final int changed1;

    /**
     * Passed to CheckboxRow unchanged on every call of invoke.
     */
    public final int defaults;

    public TextFieldLambda(String title, String subtitle, boolean checked, boolean enabled, boolean loading, boolean error, boolean showDivider, boolean highlighted, ImageVector icon, Function0 onClick, Function0 onSecondaryClick, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.loading = loading;
        this.error = error;
        this.showDivider = showDivider;
        this.highlighted = highlighted;
        this.icon = icon;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The int in the second argument is not forwarded; CheckboxRow receives the stored masks
     * instead, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        RowComponents.CheckboxRow(this.title, this.subtitle, this.checked, this.enabled, this.loading, this.error, this.showDivider, this.highlighted, this.icon, this.onClick, this.onSecondaryClick, (Composer) obj, RecomposeScopeImplKt.a(this.changed | 1), RecomposeScopeImplKt.a(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
