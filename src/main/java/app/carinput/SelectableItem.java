/*
 * Draws one selectable row of a lazy list for either a Brand (non-zero mode) or a ModelGroup (mode
 * 0). The row's action is a DispatchingFunction over the ItemCallbacks and the item. It is wrapped
 * in a FallbackInvokeLambda, and both are cached in composer slots. RowComponents.IconTextRow then
 * draws the text with MenuIcon, adding a check mark when label equals compareLabel.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.DispatchingFunction;
import kotlin.jvm.functions.Function3;
import icons.MenuIcon;
import app.model2.Brand;
import app.model2.ModelGroup;
import app.model2.NamedItem;
import app.ui2.FallbackInvokeLambda;
import app.ui2.RowComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectableItem implements Function3 {

    // === FIELDS ===
    public final int mode;
    public final String label;
    public final String compareLabel;
    public final float size;
    public final ItemCallbacks action;
    public final NamedItem item;

    // === METHODS ===
    @Override
    public Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        String itemLabel;
        String text;
        // Any non-zero mode casts item to Brand, so a ModelGroup paired with such a mode throws
        // ClassCastException.
        if (this.mode != 0) {
            var item = (Brand) this.item;
            var lazyScope = (LazyItemScope) scopeObj;
            var composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            // If O returns false, R() is called and nothing is drawn; (changed & 0x11) != 16 is
            // false for e.g. changed 16.
            if (!((ComposerImpl) composer).O(changed & 1, (changed & 0x11) != 16)) {
                ((ComposerImpl) composer).R();
                return Unit.INSTANCE;
            }
            Object callbackObj = ((ComposerImpl) composer).L();
            // The callback is created only while the slot holds the empty marker; after that the
            // stored one is reused, whatever action or item hold.
            if (callbackObj == Composer.Companion.a) {
                callbackObj = new DispatchingFunction(10, this.action, item);
                ((ComposerImpl) composer).h0(callbackObj);
            }
            Function0 selectAction = (Function0) callbackObj;
            text = this.label;
            itemLabel = this.compareLabel;
            // label must not be null, or equals throws NullPointerException, while a null
            // compareLabel just gives no mark; e.g. label "Alpha" with compareLabel "Alpha" shows
            // "Alpha✔", and with "Beta" shows "Alpha".
            if (text.equals(itemLabel)) {
                itemLabel = this.label.concat("✔");
            } else {
                itemLabel = this.label;
            }
            ImageVector icon = MenuIcon.get();
            Object clickObj = ((ComposerImpl) composer).L();
            if (clickObj == Composer.Companion.a) {
                // Brand rows use dispatch kind 10 and wrapper kind 9.
                clickObj = new FallbackInvokeLambda(9, selectAction);
                ((ComposerImpl) composer).h0(clickObj);
            }
            Function0 onClick = (Function0) clickObj;
            RowComponents.IconTextRow(null, 3, 0, itemLabel, null, true, false, null, null, icon, null, true, this.size,
                    null, onClick, composer, 196656, 1575936, 39893);
            return Unit.INSTANCE;
        }
        // Mode 0 path: item must be a ModelGroup.
        var item = (ModelGroup) this.item;
        var lazyScope = (LazyItemScope) scopeObj;
        var composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (!((ComposerImpl) composer).O(changed & 1, (changed & 0x11) != 16)) {
            ((ComposerImpl) composer).R();
            return Unit.INSTANCE;
        }
        Object callbackObj = ((ComposerImpl) composer).L();
        if (callbackObj == Composer.Companion.a) {
            // ModelGroup rows use dispatch kind 9 and wrapper kind 7; the rest matches the Brand
            // branch.
            callbackObj = new DispatchingFunction(9, this.action, item);
            ((ComposerImpl) composer).h0(callbackObj);
        }
        Function0 selectAction = (Function0) callbackObj;
        text = this.label;
        itemLabel = this.compareLabel;
        if (text.equals(itemLabel)) {
            itemLabel = this.label.concat("✔");
        } else {
            itemLabel = this.label;
        }
        ImageVector icon = MenuIcon.get();
        Object clickObj = ((ComposerImpl) composer).L();
        if (clickObj == Composer.Companion.a) {
            clickObj = new FallbackInvokeLambda(7, selectAction);
            ((ComposerImpl) composer).h0(clickObj);
        }
        Function0 onClick = (Function0) clickObj;
        // The layout arguments are the same as in the Brand row, so both kinds of row differ only
        // in text and action.
        RowComponents.IconTextRow(null, 3, 0, itemLabel, null, true, false, null, null, icon, null, true, this.size,
                null, onClick, composer, 196656, 1575936, 39893);
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public SelectableItem(String label, String compareLabel, float size, ItemCallbacks action, NamedItem item, int mode) {
        this.mode = mode;
        this.label = label;
        this.compareLabel = compareLabel;
        this.size = size;
        this.action = action;
        this.item = item;
    }
}
