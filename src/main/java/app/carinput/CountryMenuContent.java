package app.carinput;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.tasks.MaskFormatter;
import app.theme.SpinnerDimensions;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.FloatRef;

/**
 * The plate-format menu of CountrySelector: a list as wide as menuWidth and as tall as menuHeight, one item per
 * format (MenuItemsBuilder); picking one sets it and closes the menu.
 */
public final class CountryMenuContent implements Function3 {
    public final int count;
    public final ThemeColors style;
    public final SpinnerDimensions spinner;
    public final FloatRef menuWidth;
    public final MaskFormatter[] formats;
    public final ItemCallbacks vm;
    public final MutableState menuState;
    public final float textScale;
    public final TextStyle textStyle;
    public final MutableState menuHeight;
    public final MutableState expanded;
    public final Modifier flagModifier;

    public CountryMenuContent(int count, ThemeColors style, SpinnerDimensions spinner, FloatRef menuWidth,
            MaskFormatter[] formats, ItemCallbacks vm, MutableState menuState, float textScale, TextStyle textStyle,
            MutableState menuHeight, MutableState expanded, Modifier flagModifier) {
        this.count = count;
        this.style = style;
        this.spinner = spinner;
        this.menuWidth = menuWidth;
        this.formats = formats;
        this.vm = vm;
        this.menuState = menuState;
        this.textScale = textScale;
        this.textStyle = textStyle;
        this.menuHeight = menuHeight;
        this.expanded = expanded;
        this.flagModifier = flagModifier;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            Modifier size = SizeKt.l(Modifier.Companion.a, this.menuWidth.element,
                    ((Dp) this.menuHeight.getValue()).a);
            MenuItemsBuilder items = new MenuItemsBuilder(this.count, this.formats, this.vm, this.expanded,
                    Modifier.Companion.a, this.style.menuItemColors, this.menuState, this.spinner.minItemHeight,
                    this.textStyle, this.flagModifier);
            LazyDslKt.a(0, 0, null, null, null, null, LazyListStateKt.a(composer), composer, null, size, items, false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
