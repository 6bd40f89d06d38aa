/*
 * Wraps a text field's inner text in two nested boxes and places an icon beside it. The outer box
 * gets the insets padding, 48 through SizeKt.c and the container from TextFieldDefaults.d. Inside
 * it, an end-padded inner box holds innerTextField, and the icon from the lazy PagerAdapter2.icon,
 * tinted with colors.u, is aligned within the outer box. On both the skip path and the full path,
 * the scope from r(), if present, then receives a new ScreenContentLambda.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.activity.CommonUtils;
import app.activity.ScreenContentLambda;
import icons.PagerAdapter2;
import kotlin.Lazy;
import app.theme.EditTextDimensions;

import kotlin.jvm.functions.Function0;

public final class IconTextFieldDecorator implements TextFieldDecorator {
    /**
     * insets supplies only the outer padding; the 48 and 33 values are constants in the method.
     */
    public final EditTextDimensions insets;
    public final MutableInteractionSource interactionSource;
    public final TextFieldColors colors;

    public IconTextFieldDecorator(EditTextDimensions insets, MutableInteractionSource interactionSource, TextFieldColors colors) {
        this.insets = insets;
        this.interactionSource = interactionSource;
        this.colors = colors;
    }

    @Override
    public final void a(ComposableLambdaImpl innerTextField, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(770523975);
        // dirty adds 32 when f(this) is true and 16 otherwise, then ORs in changed. For example,
        // f(this) false and changed 2 give 18, and 18 & 19 is 18, so O receives false as its
        // second argument.
        int dirty = (composerImpl.f(this) ? 32 : 16) | changed;
        // When O declines, R is called and no nodes are emitted, but control still falls through
        // to the recompose scope step below.
        if (!composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            composerImpl.R();
        } else {
            Modifier sizedModifier = SizeKt.c(PaddingKt.f(Modifier.Companion.a, this.insets.padding), 48);
            MutableInteractionSource mutableInteractionSource = this.interactionSource;
            TextFieldColors textFieldColors = this.colors;
            Modifier containerModifier = TextFieldDefaults.d(sizedModifier, mutableInteractionSource, textFieldColors);
            Alignment outerAlignment = Alignment.Companion.d;
            MeasurePolicy outerPolicy = BoxKt.d(outerAlignment, false);
            int outerKeyHash = Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap outerLocals = composerImpl.l();
            Modifier outerModifier = ComposedModifierKt.d(composerImpl, containerModifier);
            ComposeUiNode.P.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, outerPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, outerLocals, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, Integer.valueOf(outerKeyHash), ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, outerModifier, ComposeUiNode.Companion.c);
            // Leaves room at the end for the trailing icon
            Modifier endPadding = PaddingKt.k(Modifier.Companion.a, 0.0F, 0.0F, 33, 0.0F, 11);
            MeasurePolicy innerPolicy = BoxKt.d(Alignment.Companion.a, false);
            int innerKeyHash = Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap innerLocals = composerImpl.l();
            Modifier innerModifier = ComposedModifierKt.d(composerImpl, endPadding);
            // The inner box is opened while the outer node is still open. The icon is emitted only
            // after the inner p(true), so it sits inside the outer box next to the inner one.
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, innerPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, innerLocals, ComposeUiNode.Companion.e);
            // Where the outer node calls Updater.a and Updater.b separately, the inner node passes
            // the same h and i entries to CommonUtils.updateCompositeKeyHash in one call.
            CommonUtils.updateCompositeKeyHash(innerKeyHash, composerImpl, ComposeUiNode.Companion.h, composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, innerModifier, ComposeUiNode.Companion.c);
            // The inner text is invoked with 6 as its changed value, not with dirty or changed.
            innerTextField.invoke(composerImpl, Integer.valueOf(6));
            composerImpl.p(true);
            BiasAlignment iconAlignment = Alignment.Companion.f;
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            Modifier modifier = Modifier.Companion.a;
            Modifier alignedModifier = boxScopeInstance.a(modifier, iconAlignment);
            // The icon is read through Lazy.getValue, so it is created on first use and reused
            // after that.
            IconKt.b((ImageVector) ((Lazy) PagerAdapter2.icon).getValue(), "icon", alignedModifier, textFieldColors.u, composerImpl, 48, 0);
            composerImpl.p(true);
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // The lambda captures this decorator, the same innerTextField and the original changed
            // argument rather than dirty.
            recomposeScope.d = new ScreenContentLambda(this, innerTextField, changed, 4);
        }
    }
}
