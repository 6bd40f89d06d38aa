/*
 * Composes the scrollable body of a dropdown menu inside a ColumnScope, and draws it only when
 * index is positive. Width and height are read as Dp values from two MutableState objects and
 * turned into a modifier, which is then combined with a LazyListState through ScrollModifiers. The
 * list content is a LazyMenuBuilder, and a SuspendDispatchLambda is passed to EffectsKt.d. Each of
 * these two objects is created again only when one of its compared inputs differs; otherwise the
 * object read back from the composer is reused.
 */
package app.profile;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.ui.SuspendDispatchLambda;

import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

import app.ui2.ScrollModifiers;

import app.theme.SpinnerDimensions;
import app.theme.Typography2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyMenuColumn implements Function3 {

    public final ImmutableList items;
    public final Function1 onItemClick;
    public final MenuItemColors itemColors;
    public final Function0 onDismiss;
    public final int index;
    public final MutableState widthState;
    public final MutableState heightState;
    public final String label;
    public final Typography2 typography;
    public final String subtitle;
    public final SpinnerDimensions style;

    /**
     * Every argument is stored unchanged. style supplies the item padding and text size, and
     * typography supplies the text style.
     */
    public LazyMenuColumn(int index, SpinnerDimensions style, Typography2 typography, String label,
                          MenuItemColors itemColors, ImmutableList items, Function1 onItemClick,
                          Function0 onDismiss, String subtitle, MutableState widthState, MutableState heightState) {
        this.index = index;
        this.style = style;
        this.typography = typography;
        this.label = label;
        this.itemColors = itemColors;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.subtitle = subtitle;
        this.widthState = widthState;
        this.heightState = heightState;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        ColumnScope columnScope = (ColumnScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // (changedFlags & 17) != 16 is false only when bit 16 is set and bit 1 is clear: 16 gives
        // false, while 17 or 0 gives true. If O returns false, the else branch calls R and nothing
        // is drawn.
        if (composerImpl.O(changedFlags & 1, (changedFlags & 17) != 16)) {
            // Only a positive index draws the list. With 0 or a negative index, the code passes a
            // different constant to X and calls p(false) straight away.
            if (this.index > 0) {
                composerImpl.X(756565008);
                LazyListState listState = LazyListStateKt.a(composerImpl);
                SpinnerDimensions spinnerDimensions = this.style;
                PaddingValuesImpl paddingValuesImpl = spinnerDimensions.itemPadding;
                long textSize = spinnerDimensions.textSize;
                TextStyle textStyle = this.typography.textStyle;
                // The size comes from the current Dp values in widthState and heightState, so a
                // new Dp written to either state gives a different modifier when this lambda runs
                // again.
                Modifier sizeModifier = SizeKt.c(SizeKt.k(Modifier.Companion.a, ((Dp) this.widthState.getValue()).a), ((Dp) this.heightState.getValue()).a);
                Modifier scrollModifier = ScrollModifiers.scrollableModifier(sizeModifier, listState);
                // The | operator, unlike ||, evaluates every f and e call even after one returns
                // true, so every input is checked on each pass.
                boolean changed = composerImpl.f(this.label) | composerImpl.e(textSize) | composerImpl.f(textStyle) | composerImpl.f(this.itemColors) | composerImpl.f(paddingValuesImpl) | composerImpl.f(this.items) | composerImpl.f(this.onItemClick) | composerImpl.f(this.onDismiss);
                Object remembered = composerImpl.L();
                // A new builder is created and passed to h0 only when an input differs or the
                // value read back equals Composer.Companion.a. In every other case the earlier
                // builder is reused.
                if (changed || remembered == Composer.Companion.a) {
                    remembered = new LazyMenuBuilder(this.label, this.items, this.itemColors, paddingValuesImpl, textSize, textStyle, this.onItemClick, this.onDismiss);
                    composerImpl.h0(remembered);
                }
                // The remembered builder is cast back to Function1 and passed as the list content,
                // together with listState and the scroll modifier.
                LazyDslKt.a(0, 508, null, null, null, null, listState, composerImpl, null, scrollModifier, (Function1) remembered, false);
                Unit effectKey = Unit.INSTANCE;
                // The effect lambda depends on items, subtitle, listState and label. It is
                // compared on its own, separately from the builder's inputs.
                boolean effectChanged = composerImpl.f(this.items) | composerImpl.f(subtitle) | composerImpl.f(listState) | composerImpl.f(label);
                Object effect = composerImpl.L();
                if (effectChanged || effect == Composer.Companion.a) {
                    SuspendDispatchLambda dispatch = new SuspendDispatchLambda(
                            this.items, subtitle, listState, label, null, 7);
                    composerImpl.h0(dispatch);
                    effect = dispatch;
                }
                // Unit.INSTANCE is passed as the key, and the lambda chosen above is the block.
                EffectsKt.d(composerImpl, effectKey, (Function2) effect);
                composerImpl.p(false);
            } else {
                composerImpl.X(757859475);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
