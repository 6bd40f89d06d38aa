/*
 * Calls ProfileFormComponents.DropdownMenuField again with every argument captured at
 * construction, so the dropdown field can be composed again from nothing but a composer. The only
 * values changed on the way are the two bit sets: each is passed through RecomposeScopeImplKt.a,
 * and bit 1 is forced on in changedBits first.
 */
package app.profile;

import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuComposeWrapper implements Function2 {

    public final float radius;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final MenuItemColors colors;
    public final long containerColor;
    public final long contentColor;
    public final long selectedColor;
    public final long disabledColor;
    public final float elevation;

    public final String title;
    public final String subtitle;
    public final ImmutableList itemList;
    public final String label;
    public final Function1 onSelect;
    /**
     * changedBits and defaultBits are passed through RecomposeScopeImplKt.a before they reach
     * DropdownMenuField, while flags is passed through as stored.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int flags;

    public MenuComposeWrapper(float radius, boolean enabled, Function0 onDismiss, MenuItemColors colors, long containerColor,
                              long contentColor, long selectedColor, long disabledColor, float elevation,
                              String title, String subtitle, ImmutableList itemList, String label, Function1 onSelect,
                              int changedBits, int defaultBits, int flags) {
        this.radius = radius;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.selectedColor = selectedColor;
        this.disabledColor = disabledColor;
        this.elevation = elevation;
        this.title = title;
        this.subtitle = subtitle;
        this.itemList = itemList;
        this.label = label;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // OR-ing in 1 sets the lowest bit before the conversion; for example, 6 (binary 110)
        // becomes 7 (binary 111).
        int changed = RecomposeScopeImplKt.a(this.changedBits | 1);
        // defaultBits goes through the same conversion, but no extra bit is added.
        int defaultChanged = RecomposeScopeImplKt.a(this.defaultBits);
        // The arguments must follow DropdownMenuField's parameter order exactly. Several
        // neighbouring parameters share a type (four longs, two floats and three Strings), so
        // swapping two of them would still compile but pass wrong values.
        ProfileFormComponents.DropdownMenuField(this.radius, this.enabled, this.onDismiss, this.colors, this.containerColor, this.contentColor, this.selectedColor, this.disabledColor, this.elevation, this.title, this.subtitle, this.itemList, this.label, this.onSelect, composer, changed, defaultChanged, this.flags);
        return Unit.INSTANCE;
    }
}
