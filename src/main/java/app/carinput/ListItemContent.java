/*
 * Builds one lazy-list row for a ValidColor entry. The row holds a click callback wrapping the
 * ItemCallbacks and the entry, a color-dot icon when the entry has a color, the entry name with a
 * mark appended when it is the selected one, and a check icon. All of these go to
 * RowComponents.IconTextRow with the stored row weight. Callback objects are kept across
 * compositions and rebuilt only when what they wrap changes.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compat.TextBuilderHelper;
import kotlin.jvm.functions.Function3;
import app.icons.CheckIcon;
import app.icons.ColorDotIcon;
import app.model2.ValidColor;
import app.ui.DispatchingFunction;
import app.ui2.FallbackInvokeLambda;
import app.ui2.RowComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListItemContent implements Function3 {
    public final ValidColor validColor;
    public final int selectedId;
    public final float rowWeight;
    public final ItemCallbacks callbacks;
    public final TextFieldColors textFieldColors;

    public ListItemContent(ValidColor validColor, int selectedId, float rowWeight, ItemCallbacks itemCallbacks, TextFieldColors textFieldColors) {
        this.validColor = validColor;
        this.selectedId = selectedId;
        this.rowWeight = rowWeight;
        this.callbacks = itemCallbacks;
        this.textFieldColors = textFieldColors;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ImageVector imageVector;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // dirty is false only for flags with bit 16 set and bit 1 clear, for example 16; when O
        // returns false the row is not built and R is called instead.
        boolean dirty = (intValue & 17) != 16;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.O(i, dirty)) {
            composerImpl.R();
            return Unit.INSTANCE;
        }
        ValidColor itemData = this.validColor;
        // Rebuilt when the callbacks or the item change.
        boolean itemChanged = composerImpl.f(this.callbacks) | composerImpl.f(itemData);
        Object rememberedCallback = composerImpl.L();
        Object empty = Composer.Companion.a;
        // The value from L() is reused unless a key changed or it is the Composer.Companion empty
        // marker; in that case a new DispatchingFunction is built and handed to h0.
        if (itemChanged || rememberedCallback == empty) {
            rememberedCallback = new DispatchingFunction(12, this.callbacks, itemData);
            composerImpl.h0(rememberedCallback);
        }
        Function0 onItemClick = (Function0) rememberedCallback;

        // A color of 0 means no color swatch is shown.
        int color = itemData.color;
        Integer colorId = color != 0 ? Integer.valueOf(color) : null;

        if (colorId != null) {
            int colorValue = colorId.intValue();
            // Only a nonzero color gets an icon, built from the color value and textFieldColors.b;
            // otherwise imageVector stays null and null is passed to IconTextRow.
            imageVector = ColorDotIcon.create(ColorKt.b(colorValue), this.textFieldColors.b);
        } else {
            imageVector = null;
        }

        String itemName = itemData.name;
        int id = itemData.id;

        // Selection compares ids, not names. With selectedId 5, an entry with id 5 named Red is
        // shown as Red followed by the U+2714 character, and every other entry shows its plain
        // name.
        String name = id == this.selectedId ? TextBuilderHelper.concatPlain(itemName, "\u2714") : itemName;

        // A new check icon vector is requested on every composition; unlike the callbacks, it is
        // not remembered.
        ImageVector checkIconVector = CheckIcon.create();

        // Like the click callback, it is rebuilt when the onItemClick it wraps changes.
        boolean clickChanged = composerImpl.f(onItemClick);
        Object rememberedListener = composerImpl.L();
        if (clickChanged || rememberedListener == empty) {
            rememberedListener = new FallbackInvokeLambda(11, onItemClick);
            composerImpl.h0(rememberedListener);
        }
        Function0 listener = (Function0) rememberedListener;

        // The row receives listener, the FallbackInvokeLambda around onItemClick, rather than
        // onItemClick itself.
        RowComponents.IconTextRow(null, 3, 0, name, null, true, false, imageVector, null, checkIconVector, null, true, this.rowWeight, null, listener, composerImpl, 196656, 1575936, 39765);
        return Unit.INSTANCE;
    }
}
