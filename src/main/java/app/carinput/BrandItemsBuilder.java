/*
 * Fills a lazy list with one row per ValidColor in models, in iteration order. Each row gets a
 * ListItemContent built from the color, the column count, the spacing, the shared callbacks and
 * the theme's text field colors. That content is wrapped in a tracked ComposableLambdaImpl and
 * registered on the scope under the color's id.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.model2.ValidColor;
import app.theme.ThemeColors;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

// Adds one lazy list item per entry, keyed by the entry's id
public final class BrandItemsBuilder implements Function1 {
    public final ThemeColors brands;
    public final ImmutableList models;
    public final int columns;
    public final float spacing;
    public final ItemCallbacks onClick;

    public BrandItemsBuilder(ThemeColors brands, ImmutableList models, int columns, float spacing, ItemCallbacks onClick) {
        this.brands = brands;
        this.models = models;
        this.columns = columns;
        this.spacing = spacing;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object value) {
        LazyListScope scope = (LazyListScope) value;
        // Read once before the loop, so every row shares the same TextFieldColors instance.
        TextFieldColors labelStyle = this.brands.textFieldColors;
        Iterator<ValidColor> it = this.models.iterator();
        while (it.hasNext()) {
            ValidColor item = it.next();
            // Ids serve as lazy list keys, and Compose requires keys to be unique within a list,
            // so two colors with the same id would collide.
            Integer key = item.id;
            ListItemContent content = new ListItemContent(item, this.columns, this.spacing, this.onClick, labelStyle);
            LazyListScope.a(scope, key, new ComposableLambdaImpl(-419339640, content, true), 2);
        }
        return Unit.INSTANCE;
    }
}
