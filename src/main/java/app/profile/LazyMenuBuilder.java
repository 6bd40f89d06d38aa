/*
 * Fills a LazyListScope with the content of a dropdown menu: an optional title row, then one row
 * for each entry in itemList. The title row is a MenuTitleItem, and each option row is a
 * MenuOptionItem built from the same colors, padding, text color and style. Only the option rows
 * receive the click and dismiss callbacks. LazyMenuColumn builds this object and hands it to
 * LazyDslKt.a as the list content.
 */
package app.profile;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyMenuBuilder implements Function1 {

    public final String sectionTitle;
    public final ImmutableList itemList;
    public final MenuItemColors colors;
    public final PaddingValuesImpl contentPadding;
    public final long textColor;
    public final TextStyle textStyle;
    public final Function1 onItemClick;
    public final Function0 onDismiss;

    public LazyMenuBuilder(String sectionTitle, ImmutableList itemList, MenuItemColors colors, PaddingValuesImpl contentPadding, long textColor, TextStyle textStyle, Function1 onItemClick, Function0 onDismiss) {
        this.sectionTitle = sectionTitle;
        this.itemList = itemList;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scopeObj) {
        LazyListScope scope = (LazyListScope) scopeObj;
        String str = this.sectionTitle;
        // A null or empty sectionTitle adds no title row, so the list starts directly with the
        // first option.
        if (str != null && str.length() != 0) {
            LazyListScope.a(scope, null,
                    new ComposableLambdaImpl(1587255140,
                            new MenuTitleItem(this.colors, this.contentPadding, str, this.textColor, this.textStyle),
                            true), 3);
        }
        ImmutableList list = this.itemList;
        // Adds list.size() rows, so each index passed to MenuOptionItem lies from 0 to size minus
        // 1. An empty list adds no option rows and leaves at most the title row.
        LazyListScope.b(scope, list.size(), new ComposableLambdaImpl(1302817462,
                new MenuOptionItem(list, this.onItemClick, this.onDismiss, this.colors, this.contentPadding, this.textColor, this.textStyle), true));
        return Unit.INSTANCE;
    }
}
