/*
 * Lazy list builder for a menu. invoke creates one MenuItemList that carries every option together
 * with the callbacks, the expanded and selected states, the modifiers, colors, height and text
 * style. It wraps that list in a tracked ComposableLambdaImpl and hands it to LazyListScope.b
 * along with count. Unlike the per-entry builders, it supplies no keys, and one content object
 * serves all entries.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.tasks.MaskFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Adds count menu entries to the lazy list
public final class MenuItemsBuilder implements Function1 {
    /**
     * Used as given; it is not checked against options.length.
     */
    public final int count;
    public final MaskFormatter[] options;
    public final ItemCallbacks callbacks;
    public final MutableState expanded;
    public final Modifier modifier;
    public final MenuItemColors menuColors;
    public final MutableState selected;
    public final float height;
    public final TextStyle textStyle;
    public final Modifier itemModifier;

    public MenuItemsBuilder(int count, MaskFormatter[] options, ItemCallbacks callbacks, MutableState expanded, Modifier modifier, MenuItemColors menuColors, MutableState selected, float height, TextStyle textStyle, Modifier itemModifier) {
        this.count = count;
        this.options = options;
        this.callbacks = callbacks;
        this.expanded = expanded;
        this.modifier = modifier;
        this.menuColors = menuColors;
        this.selected = selected;
        this.height = height;
        this.textStyle = textStyle;
        this.itemModifier = itemModifier;
    }

    @Override
    public Object invoke(Object v) {
        LazyListScope scope = (LazyListScope) v;
        // Built once per invoke rather than once per entry, so all entries share this instance.
        MenuItemList menuItemList = new MenuItemList(this.options, this.callbacks, this.expanded, this.modifier, this.menuColors, this.selected, this.height, this.textStyle, this.itemModifier);
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(1645573377, menuItemList, true);
        LazyListScope.b(scope, this.count, lambda);
        return Unit.INSTANCE;
    }
}
