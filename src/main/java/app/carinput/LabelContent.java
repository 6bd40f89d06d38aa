/*
 * Draws the CarNumberOther string resource as styled text in the stored size and TextStyle;
 * MenuItemList uses it as the label of a menu row whose item kind is 0.
 */
package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.res.ids.StringRes;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {

    // === FIELDS ===
    public final float size;
    public final TextStyle textStyle;

    // === METHODS ===
    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // (changed & 3) != 2 is false only when bit 2 is set and bit 1 is clear, e.g. changed = 2;
        // then, if O agrees, R() is called and no text is drawn.
        if (!((ComposerImpl) composer).O(changed & 1, (changed & 3) != 2)) {
            ((ComposerImpl) composer).R();
        } else {
            // Only the size and style come from the fields; the text itself is looked up by
            // resource id each time this runs.
            String label = StringResources_androidKt.a(StringRes.CarNumberOther, composer);
            float otherInitial = this.size;
            TextStyle params = this.textStyle;
            StyledTextKt.StyledText(
                    label,
                    null,
                    0L,
                    0L,
                    otherInitial,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    params,
                    composer,
                    0,
                    0,
                    131054
            );
        }
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public LabelContent(float size, TextStyle textStyle) {
        this.size = size;
        this.textStyle = textStyle;
    }
}
