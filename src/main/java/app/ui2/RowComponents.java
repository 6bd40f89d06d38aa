package app.ui2;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.res.ids.StringRes;
import app.theme.ListItemDimensions;

import kotlin.jvm.functions.Function0;

/**
 * The list rows of the Compose screens: a row with a checkbox (the cars, the phones) and a row with a title and
 * icons (menus, choice lists).
 */
public final class RowComponents {
    private RowComponents() {
    }

    /**
     * One row with a checkbox: pressing the row (when enabled) calls onClick, the delete button beside it
     * onSecondaryClick. The title and, when not empty, the subtitle are shown; while loading a progress
     * indicator stands in place of the delete button, which hideSecondary leaves out.
     */
    public static final void CheckboxRow(String title, String subtitle, boolean enabled, boolean checked,
            boolean error, boolean hideSecondary, boolean showDivider, boolean loading, ImageVector icon,
            Function0 onClick, Function0 onSecondaryClick, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(1407233390);
        Modifier rowModifier = enabled && onClick != null
                ? ClickableKt.c(Modifier.Companion.a, true, null, onClick, 2) : Modifier.Companion.a;
        startNode(impl, -1094817286, rowModifier);
        CheckboxKt.a(checked, null, enabled, null, null, impl, 0);
        TextKt.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
        if (subtitle != null && subtitle.length() != 0) {
            impl.X(-1094799311);
            TextKt.b(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
            impl.p(false);
        } else {
            impl.X(-1094796047);
            impl.p(false);
        }
        if (loading) {
            impl.X(-1094792391);
            ProgressIndicatorKt.a(null, 0L, 0.0F, 0L, 0, 0.0F, impl, 0, 63);
            impl.p(false);
        } else if (!hideSecondary && onSecondaryClick != null) {
            impl.X(-1094788359);
            Modifier deleteModifier = ClickableKt.c(Modifier.Companion.a, enabled, null, onSecondaryClick, 2);
            IconKt.b(icon, StringResources_androidKt.a(StringRes.Delete, impl), deleteModifier, 0L, impl, 0, 8);
            impl.p(false);
        } else {
            impl.X(-1094781773);
            impl.p(false);
        }
        endNode(impl);
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            scope.d = new TextFieldLambda(title, subtitle, enabled, checked, error, hideSecondary, showDivider, loading,
                    icon, onClick, onSecondaryClick, changed, changed1, defaults);
        }
    }

    /**
     * One row with a title (or the string textRes when the title is null) and an optional subtitle, between a
     * leading and a trailing icon (shown while showTrailing); pressing it calls onClick while enabled.
     */
    public static final void IconTextRow(ListItemDimensions theme, int textRes, int maxLines, String title,
            String subtitle, boolean enabled, boolean selected, ImageVector leadingIcon, Modifier leadingModifier,
            ImageVector trailingIcon, Modifier trailingModifier, boolean showTrailing, float weight, Modifier modifier,
            Function0 onClick, Composer composer, int changed, int changed1, int flags) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1758434311);
        {
            impl.X(-1758429830);
            Modifier base = modifier == null ? Modifier.Companion.a : modifier;
            Modifier rowModifier = onClick != null ? ClickableKt.c(base, enabled, null, onClick, 0) : base;
            startNode(impl, -1758424035, rowModifier);
            if (leadingIcon != null) {
                IconKt.b(leadingIcon, null, leadingModifier, 0L, impl, 0, 0);
            }
            String text = title != null ? title : (textRes != 0 ? StringResources_androidKt.a(textRes, impl) : "");
            TextKt.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, maxLines, 0, null, impl, 0, 0, 129022);
            if (subtitle != null && subtitle.length() != 0) {
                TextKt.b(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
            }
            if (showTrailing && trailingIcon != null) {
                IconKt.b(trailingIcon, null, trailingModifier, 0L, impl, 0, 0);
            }
            endNode(impl);
            impl.p(false);
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            scope.d = new IconTextComposable(theme, textRes, maxLines, title, subtitle, enabled, selected, leadingIcon,
                    leadingModifier, trailingIcon, trailingModifier, showTrailing, weight, modifier, onClick, changed,
                    changed1, flags);
        }
    }

    /** A paragraph of note text (the Sberbank phone list's header) in the given style and alignment. */
    public static final void NoteText(Modifier modifier, String text, int textAlign, TextStyle style, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(1512630911);
        TextKt.b(text, modifier, 0L, 0L, null, 0L, new TextAlign(textAlign), 0L, 0, false, 0, 0, style, impl, 0, 0, 0);
        impl.r();
    }

    /** Starts one layout node holding the row's parts, the way an inline Box does. */
    private static void startNode(ComposerImpl impl, int key, Modifier modifier) {
        impl.X(key);
        int keyHash = Long.hashCode(impl.T);
        Modifier materialized = ComposedModifierKt.d(impl, modifier);
        impl.a0();
        if (impl.S) {
            impl.k(ComposeUiNode.Companion.b);
        } else {
            impl.k0();
        }
        Updater.c(impl, BoxKt.d(Alignment.Companion.a, false), ComposeUiNode.Companion.f);
        Updater.c(impl, impl.l(), ComposeUiNode.Companion.e);
        Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
        Updater.c(impl, materialized, ComposeUiNode.Companion.c);
    }

    private static void endNode(ComposerImpl impl) {
        impl.p(true);
        impl.p(false);
    }
}
