/*
 * Builds a button's contents as a row-scope lambda: an optional leading icon, the text, an
 * optional trailing icon and, when animated is set, progressSlot shown through
 * AnimatedVisibilityKt.b from a Boolean state that starts false. When composerImpl.O declines,
 * invoke calls R and emits nothing. Otherwise it sets up one row node with padding 8, emits every
 * child inside it and closes the node with p(true). All fields are final, so any change needs a
 * new instance.
 */
package app.ui2;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;
import app.theme.ButtonDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent implements Function3 {
    public ButtonRowContent(ImageVector leadingIcon, ButtonDimensions colors, String text, TextStyle textStyle, ImageVector trailingIcon, boolean animated) {
        this.leadingIcon = leadingIcon;
        this.colors = colors;
        this.text = text;
        this.textStyle = textStyle;
        this.trailingIcon = trailingIcon;
        this.animated = animated;
    }

    @Override
    public Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) rowScopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The run test passes the low bit of changed and whether the 17 bits equal exactly 16. For
        // example, changed 16 gives 0 and false, while changed 17 gives 1 and true.
        if (composerImpl.O(changed & 1, (changed & 17) != 16)) {
            Modifier rowModifier = PaddingKt.g(Modifier.Companion.a, 8);
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composerImpl, 48);
            // The key hash, locals and composed modifier are read before a0. They are applied to
            // the node afterwards through Updater in this order: policy, locals, key hash,
            // modifier.
            int keyHash = Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materializedModifier = ComposedModifierKt.d(composerImpl, rowModifier);
            ComposeUiNode.P.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, Integer.valueOf(keyHash), ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materializedModifier, ComposeUiNode.Companion.c);
            ImageVector leading = this.leadingIcon;
            // Each optional child is bracketed by X with its own constant and p(false), even when
            // nothing is emitted, so both branches of every condition keep the same call shape.
            // Keep that pairing when editing a branch.
            if (leading != null) {
                composerImpl.X(366056025);
                IconKt.b(leading, "icon_button_right", null, 0L, composerImpl, 48, 12);
                composerImpl.p(false);
            } else {
                composerImpl.X(366141554);
                composerImpl.p(false);
            }
            Modifier textModifier = PaddingKt.i(Modifier.Companion.a, 8, 0.0f, 2);
            // The text size is read from colors.textSize and the style from textStyle; both stay
            // fixed for the life of this instance.
            StyledTextKt.StyledText(this.text, textModifier, 0L, this.colors.textSize, 0.0f, null, 0L, null, 0L, 0, false, 0, 0, this.textStyle, composerImpl, 48, 0, 131060);
            ImageVector trailing = this.trailingIcon;
            if (trailing != null) {
                composerImpl.X(366322811);
                IconKt.b(trailing, "icon_button_left", null, 0L, composerImpl, 48, 12);
                composerImpl.p(false);
            } else {
                composerImpl.X(366406418);
                composerImpl.p(false);
            }
            if (this.animated) {
                composerImpl.X(366442006);
                // The Boolean state, starting at FALSE, is created only when L() yields the
                // Composer.Companion.a value, and is then passed to h0. On other passes the object
                // from L() is cast and used instead.
                Object visibleState = composerImpl.L();
                Object emptySlot = Composer.Companion.a;
                if (visibleState == emptySlot) {
                    visibleState = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                    composerImpl.h0(visibleState);
                }
                MutableState mutableState = (MutableState) visibleState;
                Unit unit = Unit.INSTANCE;
                Object delayedFlagCoroutine = composerImpl.L();
                if (delayedFlagCoroutine == emptySlot) {
                    // Built around the same MutableState that AnimatedVisibilityKt.b reads below.
                    // It is created once through the same L()/h0 check as the state.
                    delayedFlagCoroutine = new DelayedFlagCoroutine(mutableState, null, 0);
                    composerImpl.h0(delayedFlagCoroutine);
                }
                // Keyed on Unit.INSTANCE, a constant, so the key is identical on every pass.
                EffectsKt.d(composerImpl, unit, (Function2) delayedFlagCoroutine);
                AnimatedVisibilityKt.b((java.lang.Boolean) mutableState.getValue(), null, null, null, null, TextAndProgressSlots.progressSlot, composerImpl, 1572870);
                composerImpl.p(false);
            } else {
                composerImpl.X(366837938);
                composerImpl.p(false);
            }
            // Closes the row node opened by a0 above; every child call must stay before it.
            composerImpl.p(true);
            return Unit.INSTANCE;
        }
        composerImpl.R();
        return Unit.INSTANCE;
    }

    public final ImageVector leadingIcon;
    public final ButtonDimensions colors;
    public final String text;
    public final TextStyle textStyle;
    public final ImageVector trailingIcon;
    public final boolean animated;
}
