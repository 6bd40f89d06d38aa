/*
 * Composes a scrollable lazy column of menu entries inside a ColumnScope, sized from the stored
 * dimension values and the maxHeight state. When itemCount is positive it remembers a list state,
 * builds the item and list modifiers, and keeps one MenuItemsContent builder cached in the
 * composer. That builder is rebuilt only when a compared input changes. It receives the items,
 * renderer, expanded state, colors and sizes and is handed to the lazy list as its content.
 */
package app.carinput;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.dimens.FloatHolder;
import kotlin.jvm.functions.Function3;
import app.tasks.MaskFormatter;
import app.theme.SpinnerDimensions;
import app.theme.ThemeColors;
import app.ui2.ScrollModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListContent implements Function3 {
    
    public final int itemCount;
    public final ThemeColors listConfig;
    public final SpinnerDimensions sizeConfig;
    public final FloatHolder itemStyle;
    public final MaskFormatter[] items;
    public final ScreenState itemRenderer;
    public final MutableState expandedState;
    public final float itemHeight;
    public final TextStyle textStyle;
    public final MutableState maxHeight;
    public final MutableState menuWidth;
    public final Modifier modifier;
    
    public LazyListContent(
            final int itemCount,
            final ThemeColors listConfig,
            final SpinnerDimensions sizeConfig,
            final FloatHolder itemStyle,
            final MaskFormatter[] items,
            final ScreenState itemRenderer,
            final MutableState expandedState,
            final float itemHeight,
            final TextStyle textStyle,
            final MutableState maxHeight,
            final MutableState menuWidth,
            final Modifier modifier
                 ) {
        super();
        this.itemCount = itemCount;
        this.listConfig = listConfig;
        this.sizeConfig = sizeConfig;
        this.itemStyle = itemStyle;
        this.items = items;
        this.itemRenderer = itemRenderer;
        this.expandedState = expandedState;
        this.itemHeight = itemHeight;
        this.textStyle = textStyle;
        this.maxHeight = maxHeight;
        this.menuWidth = menuWidth;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        final ColumnScope columnScope = (ColumnScope) obj;
        final Composer composer = (Composer) obj2;
        final int changed = (Integer) obj3;
        // Bits 0 and 4 of changed decide whether composing can be skipped. For example, changed 16
        // gives 16 & 0x11 = 16, so shouldCompose is false, while changed 17 or 0 gives 17 or 0, so
        // it is true. The body below runs only when the composer's check returns true.
        final boolean shouldCompose = (changed & 0x11) != 16;
        final int forceBit = changed & 1;
        final ComposerImpl impl = (ComposerImpl) composer;
        if (impl.O(forceBit, shouldCompose)) {
            final int count = this.itemCount;
            // A count of zero or less builds no list state, no modifiers and no lazy list.
            if (count > 0) {
                impl.X(-962723672);
                final LazyListState lazyListState = LazyListStateKt.a(impl);
                final MenuItemColors menuColors = this.listConfig.menuColors;
                final float minItemHeight = this.sizeConfig.minItemHeight;
                final Modifier.Companion companion = Modifier.Companion.a;
                final Modifier itemModifier = SizeKt.b(companion, 0.0F, minItemHeight, 1);
                // Reading maxHeight.getValue() here makes this composition observe that state, so
                // a new maximum height recomposes the list.
                final Modifier sizedModifier = SizeKt.c(SizeKt.k(companion, this.itemStyle.value), ((Dp) this.maxHeight.getValue()).a);
                final Orientation orientation = Orientation.Vertical;
                final Modifier listModifier = ScrollModifiers.scrollableModifier(sizedModifier, lazyListState);
                // The item builder is only recreated when one of its inputs changed.
                final boolean countChanged = impl.d(count);
                final MaskFormatter[] items = this.items;
                // The non-short-circuit | makes every comparison call run, even after an earlier
                // one has already reported a change.
                final boolean itemsChanged = countChanged | impl.h(items);
                final ScreenState itemRenderer = this.itemRenderer;
                final boolean rendererChanged = itemsChanged | impl.h(itemRenderer);
                final MutableState expandedState = this.expandedState;
                final boolean expandedChanged = rendererChanged | impl.f(expandedState);
                final float itemHeight = this.itemHeight;
                final boolean heightChanged = expandedChanged | impl.c(itemHeight);
                final TextStyle textStyle = this.textStyle;
                final boolean anyChanged = heightChanged | impl.f(textStyle) | impl.f(itemModifier) | impl.f(menuColors);
                Object cached = impl.L();
                // When nothing changed and the slot does not hold Composer.Companion.a, the
                // builder stored by the previous composition is reused as is.
                if (anyChanged || cached == Composer.Companion.a) {
                    // menuWidth and modifier go into the builder but are not among the compared
                    // inputs above.
                    final MenuItemsContent itemsContent = new MenuItemsContent(count, items, itemRenderer, expandedState, itemModifier,
                            menuColors, this.menuWidth, itemHeight, textStyle, this.modifier);
                    impl.h0(itemsContent);
                    cached = itemsContent;
                }
                // The cached object is cast to Function1 and passed along with the scroll-wrapped
                // list modifier and the remembered lazy list state.
                LazyDslKt.a(0, 508, null, null, null, null, lazyListState, impl, null, listModifier, (Function1) cached, false);
                impl.p(false);
            } else {
                impl.X(-961199526);
                impl.p(false);
            }
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
