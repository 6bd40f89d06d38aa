/*
 * Composable row content that shows a title at the size given by info.textSize. When showInfoOnTap
 * is set, it adds a progress indicator whose visibility follows a cached flag driven by a
 * DelayedFlagCoroutine. invoke builds the row node, emits the title, then takes one of two
 * branches; each branch closes with impl.p(false) before impl.p(true) closes the row.
 */
package app.profile;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import app.theme.ButtonDimensions;
import app.theme.ThemeColors;

import app.ui2.DelayedFlagCoroutine;
import app.ui2.ProgressContent;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InfoRowContent implements Function3 {
    public final String title;
    public final ButtonDimensions info;
    public final TextStyle titleStyle;
    public final boolean showInfoOnTap;
    public final ThemeColors theme;

    public InfoRowContent(String title, ButtonDimensions info, TextStyle titleStyle, boolean showInfoOnTap,
            ThemeColors theme) {
        this.title = title;
        this.info = info;
        this.titleStyle = titleStyle;
        this.showInfoOnTap = showInfoOnTap;
        this.theme = theme;
    }

    /**
     * The Composer arrives as the second argument and the change bits as the third; both casts
     * throw if given other types.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        // Composition is skipped only when bits 0 and 4 together read exactly 16: changed 16 gives
        // false, while 17 or 0 gives true.
        boolean shouldCompose = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.O(force, shouldCompose)) {
            Modifier widthModifier = SizeKt.o(Modifier.Companion.a, 3);
            RowMeasurePolicy policy = RowKt.a(Arrangement.a, Alignment.Companion.k, impl, 48);
            int hashCode = java.lang.Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier composedModifier = ComposedModifierKt.d(impl, widthModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            // impl.S selects whether constructor is handed to impl.k or impl.k0 is called. The
            // Updater calls below run either way, passing the policy, locals, hash code and
            // modifier in that order.
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, policy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, hashCode, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, composedModifier, ComposeUiNode.Companion.c);
            long textSize = this.info.textSize;
            StyledTextKt.StyledText(this.title, null, 0L, textSize, 0.0F, null, 0L, null, 0L, 0, false, 0, 0,
                    this.titleStyle, impl, 0, 0, 131062);
            // Each branch passes its own key to impl.X and ends with impl.p(false), so the call
            // pairing is the same whichever way showInfoOnTap goes.
            if (showInfoOnTap) {
                impl.X(1419237110);
                Object cachedVisible = impl.L();
                Object empty = Composer.Companion.a;
                // Only when the slot read equals the empty marker is a new flag, starting false,
                // made and handed to impl.h0; otherwise the existing object is used.
                if (cachedVisible == empty) {
                    cachedVisible = SnapshotStateKt.e(Boolean.FALSE);
                    impl.h0(cachedVisible);
                }
                MutableState visible = (MutableState) cachedVisible;
                Unit key = Unit.INSTANCE;
                Object cachedEffect = impl.L();
                if (cachedEffect == empty) {
                    // The coroutine captures this visible flag, so it is built once alongside it.
                    // The effect is keyed on the constant Unit.
                    cachedEffect = new DelayedFlagCoroutine(visible, null, 4);
                    impl.h0(cachedEffect);
                }
                EffectsKt.d(impl, key, (Function2) cachedEffect);
                // The Boolean held by visible decides whether the ProgressContent lambda, drawn
                // with theme, is shown.
                AnimatedVisibilityKt.b((Boolean) visible.getValue(), null, null, null, null,
                        ComposableLambdaKt.b(990710198, new ProgressContent(theme, 1), impl), impl, 1572870);
                impl.p(false);
            } else {
                impl.X(1419639769);
                impl.p(false);
            }
            impl.p(true);
        } else {
            // When the check fails, no row is built and impl.R() is the only call made.
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
