/*
 * Decoration content for a text field: it takes the field's inner content as a lambda, draws a
 * placeholder from the MaskFormatter's string resource when the hint and typed text are empty,
 * then runs the inner content. The hint, current value, colours and style are captured at
 * construction and stay fixed for the life of the object.
 */
package app.carinput;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function3;
import app.tasks.MaskFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function3 {

    // === FIELDS ===
    public final MaskFormatter item;
    public final String hint;
    public final TextFieldValue value;
    public final TextFieldColors colors;
    public final TextStyle style;

    // === METHODS ===
    @Override
    public Object invoke(Object contentObj, Object composerObj, Object changedObj) {
        Function2 contentOverlay = (Function2) contentObj;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // When bits 2 and 4 are clear, h(contentOverlay) decides: a changed lambda adds 4,
        // otherwise 2 is added.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).h(contentOverlay) ? 4 : 2;
        }
        // (changed & 0x13) != 18 is false only when bits 16 and 2 are set and bit 1 is clear, e.g.
        // changed 18; then, if O agrees, R() skips both the placeholder and the inner content.
        if (!((ComposerImpl) composer).O(changed & 1, (changed & 0x13) != 18)) {
            ((ComposerImpl) composer).R();
            return Unit.INSTANCE;
        }
        MaskFormatter item = this.item;
        // The formatter's hint string (minLength holds its id) is the placeholder; 0 means none. A
        // null hint throws NullPointerException in the check below.
        int forcePlaceholderResId = item.minLength;
        // The placeholder is shown only while both the hint and the typed text are empty.
        if (forcePlaceholderResId != 0 && this.hint.length() == 0 && this.value.a.b.length() == 0) {
            ((ComposerImpl) composer).X(1050415970);
            // The resource id is turned into text through the composer and drawn in the colours' C
            // value with the captured style.
            String placeholderText = StringResources_androidKt.a(forcePlaceholderResId, composer);
            TextFieldColors colors = this.colors;
            long placeholderColor = colors.C;
            TextStyle style = this.style;
            TextKt.b(
                    placeholderText,
                    null,
                    placeholderColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    0,
                    0,
                    131066
            );
            ((ComposerImpl) composer).p(false);
        } else {
            ((ComposerImpl) composer).X(1050559159);
            ((ComposerImpl) composer).p(false);
        }
        // The inner content runs after the placeholder step in both branches and gets only the
        // bits changed & 14, e.g. changed 23 passes 6.
        contentOverlay.invoke(composer, changed & 14);
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public TextFieldContent(MaskFormatter maskFormatter, String hint, TextFieldValue value, TextFieldColors textFieldColors, TextStyle textStyle) {
        this.item = maskFormatter;
        this.hint = hint;
        this.value = value;
        this.colors = textFieldColors;
        this.style = textStyle;
    }
}
