/*
 * Composes a trailing slot for an AnimatedContentScope content lambda, with the second argument
 * picking the branch. When loading is true it builds a box node holding a progress indicator
 * colored from progressStyle; otherwise it shows icon, tinted from colors according to enabled.
 * The scope receiver is cast but not used, and each branch begins with its own composable.X key
 * and ends with composable.p(false).
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.theme.ThemeColors;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Trailing icon slot.
 */
public final class TrailingIconSlot implements Function4 {
    /**
     * Chooses the icon tint, colors.b when true and colors.d when false; it has no effect while
     * loading.
     */
    public final boolean enabled;
    public final ButtonColors colors;
    public final ImageVector icon;
    public final Modifier iconModifier;
    /**
     * Supplies the indicator color in the loading branch, in place of the composition local that
     * ComposeSlotLambda case 1 reads.
     */
    public final ThemeColors progressStyle;

    public TrailingIconSlot(boolean enabled, ButtonColors colors, ImageVector icon,
                            Modifier iconModifier, ThemeColors progressStyle) {
        this.enabled = enabled;
        this.colors = colors;
        this.icon = icon;
        this.iconModifier = iconModifier;
        this.progressStyle = progressStyle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object loadingArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        // Unboxing throws NullPointerException when the value is null, and a non-Boolean throws
        // ClassCastException.
        boolean loading = (Boolean) loadingArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        if (loading) {
            ComposerImpl composable = (ComposerImpl) composer;
            composable.X(-1827885336);
            float minSize = 48;
            Modifier.Companion base = Modifier.Companion.a;
            // minSize is passed as SizeKt.j's first and fourth size arguments, with 0 for the
            // other two.
            Modifier modifier = SizeKt.j(base, minSize, 0.0F, 0.0F, minSize, 6);
            MeasurePolicy measure = BoxKt.d(Alignment.Companion.e, false);
            // The hash, local map and materialized modifier are taken before composable.a0() and
            // fed to the Updater calls after the composable.S branch.
            int hash = java.lang.Long.hashCode(composable.T);
            PersistentCompositionLocalMap composition = composable.l();
            Modifier compose = ComposedModifierKt.d(composable, modifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composable.a0();
            // composable.S decides whether composable.k receives the node constructor or
            // composable.k0() is called instead.
            if (composable.S) {
                composable.k(constructor);
            } else {
                composable.k0();
            }

            // Same Updater order as ComposeSlotLambda case 7: measure policy, local map, hash,
            // Updater.b, then the modifier.
            Updater.c(composable, measure, ComposeUiNode.Companion.f);
            Updater.c(composable, composition, ComposeUiNode.Companion.e);
            Updater.a(composable, hash, ComposeUiNode.Companion.h);
            Updater.b(composable, ComposeUiNode.Companion.i);
            Updater.c(composable, compose, ComposeUiNode.Companion.c);
            // Same indicator call as ComposeSlotLambda case 1 (size argument 16, then 2, 0L, 0,
            // 0.0F and flags 390 and 56), but colored from progressStyle.color.
            ProgressIndicatorKt.a(
                    SizeKt.g(base, 16),
                    progressStyle.color,
                    2,
                    0L,
                    0,
                    0.0F,
                    composable,
                    390,
                    56);
            // p(true) comes after the box's child and p(false) ends the branch begun with
            // composable.X, whereas the other branch ends with a single p(false).
            composable.p(true);
            composable.p(false);
        } else {
            ComposerImpl composable = (ComposerImpl) composer;
            composable.X(-1827586930);
            // The tint is recomputed on every call from enabled and the stored ButtonColors.
            long tint = enabled ? colors.b : colors.d;
            // The icon goes out with the fixed string "trailing_icon", the stored iconModifier and
            // the chosen tint.
            IconKt.b(
                    icon,
                    "trailing_icon",
                    iconModifier,
                    tint,
                    composable,
                    48,
                    0);
            composable.p(false);
        }
        return Unit.INSTANCE;
    }
}
