/*
 * Builds one row of a drop-down menu per index, as a lazy-list item lambda over the items array.
 * Each row's click handler is a ValueCallback2 in mode 0, built from the presenter, the item and
 * both MutableStates and cached in a composer slot. Items whose kind is 0 show only LabelContent.
 * Other items show TextStringContent with a ScreenContentLambda as trailing icon. Both kinds go to
 * AndroidMenu_androidKt.b with the shared modifier and colors.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.activity.ScreenContentLambda;
import kotlin.jvm.functions.Function4;
import app.tasks.MaskFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuItemList implements Function4 {

    // === FIELDS ===
    public final MaskFormatter[] items;
    public final ItemCallbacks presenter;
    public final MutableState selectedState;
    public final Modifier modifier;
    public final MenuItemColors colors;
    public final MutableState expandedState;
    public final float size;
    public final TextStyle textStyle;
    public final Modifier trailingModifier;

    // === METHODS ===
    @Override
    public Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyScope = (LazyItemScope) scopeObj;
        int index = ((Integer) indexObj).intValue();
        Composer composer2 = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // When bits 16 and 32 are both clear, d(index) decides: a changed index adds 32, otherwise
        // 16 is added, e.g. changed 0 with an unchanged index becomes 16.
        if ((changed & 48) == 0) {
            changed |= ((ComposerImpl) composer2).d(index) ? 32 : 16;
        }
        // paramsChanged is false only when bits 16 and 128 are set and bit 1 is clear, e.g.
        // changed 144; with changed 16 it is true.
        boolean paramsChanged = (changed & 145) != 144;
        if (((ComposerImpl) composer2).O(changed & 1, paramsChanged)) {
            // index must lie within items, or ArrayIndexOutOfBoundsException is thrown.
            MaskFormatter item = this.items[index];
            ItemCallbacks presenter = this.presenter;
            boolean presenterChanged = ((ComposerImpl) composer2).h(presenter);
            boolean itemChanged = ((ComposerImpl) composer2).f(item);
            // A change in presenter, item or selectedState, or an empty slot, rebuilds the
            // callback so a click acts on the current values.
            boolean shouldInvalidate = presenterChanged | itemChanged;
            MutableState selectedState = this.selectedState;
            boolean stateChanged = ((ComposerImpl) composer2).f(selectedState);
            shouldInvalidate = shouldInvalidate | stateChanged;
            Object callbackObj = ((ComposerImpl) composer2).L();
            if (shouldInvalidate || callbackObj == Composer.Companion.a) {
                ValueCallback2 callback = new ValueCallback2(presenter, item, selectedState, this.expandedState, 0);
                ((ComposerImpl) composer2).h0(callback);
                callbackObj = callback;
            }
            Function0 onClick = (Function0) callbackObj;
            // A kind of 0 selects the plain CarNumberOther label with no trailing icon; any other
            // kind shows the item's own text and an icon.
            boolean noTrailingContent = item.kind == 0;
            Modifier modifier = this.modifier;
            MenuItemColors colors = this.colors;
            float size = this.size;
            TextStyle font = this.textStyle;
            if (!noTrailingContent) {
                ((ComposerImpl) composer2).X(519997791);
                TextStringContent itemContent = new TextStringContent(item, size, font);
                var label = ComposableLambdaKt.b(897504620, itemContent, composer2);
                // The trailing icon lambda gets the item and trailingModifier, and its content is
                // wrapped by ComposableLambdaKt.b under a fixed key.
                var iconLambda = new ScreenContentLambda(12, item, this.trailingModifier);
                var iconContent = ComposableLambdaKt.b(2001919855, iconLambda, composer2);
                AndroidMenu_androidKt.b(label, onClick, modifier, iconContent, false, colors, null, composer2, 3078, 432);
                ((ComposerImpl) composer2).p(false);
            } else {
                ((ComposerImpl) composer2).X(520520265);
                // LabelContent gets the same size and font as the text rows.
                var label = ComposableLambdaKt.b(-468981643, new LabelContent(size, font), composer2);
                AndroidMenu_androidKt.b(label, onClick, modifier, null, false, colors, null, composer2, 6, 440);
                ((ComposerImpl) composer2).p(false);
            }
        } else {
            ((ComposerImpl) composer2).R();
        }
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public MenuItemList(MaskFormatter[] maskFormatterArr, ItemCallbacks inputViewModel, MutableState mutableState, Modifier modifier, MenuItemColors exposedDropdownMenuItemColors, MutableState mutableState2, float size, TextStyle textStyle, Modifier modifier2) {
        this.items = maskFormatterArr;
        this.presenter = inputViewModel;
        this.selectedState = mutableState;
        this.modifier = modifier;
        this.colors = exposedDropdownMenuItemColors;
        this.expandedState = mutableState2;
        this.size = size;
        this.textStyle = textStyle;
        this.trailingModifier = modifier2;
    }
}
