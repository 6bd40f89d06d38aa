/*
 * Binds the arguments for ScreenComposables.itemContent into a two-argument composable lambda.
 * invoke takes the Composer and an Integer, whose value it ignores, and forwards the stored
 * settings, menu data, enabled, selected and visible flags, and index unchanged.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSlot implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final ParcelableSettings item;
    public final MenuItemData options;
    public final boolean selected;
    public final int index;
    public final boolean visible;

    public ContentSlot(ParcelableSettings parcelableSettings, MenuItemData menuItemData, boolean enabled, boolean selected, int index, boolean visible, int flags) {
        this.item = parcelableSettings;
        this.options = menuItemData;
        this.enabled = enabled;
        this.selected = selected;
        this.index = index;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are ORed with 1 before being passed to RecomposeScopeImplKt.a. For
        // example, flags 4 becomes 5, and odd flags stay as they are.
        ScreenComposables.itemContent(this.item, this.options, this.enabled, this.selected, this.index, this.visible, composer, RecomposeScopeImplKt.a(this.flags | 1));
        return Unit.INSTANCE;
    }
}
