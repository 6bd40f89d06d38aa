package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import app.tasks.MaskFormatter;
import app.ui2.StyledTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Menu item label of a number format: the format's own name (kind holds its string id), in the size
 * and style of the menu. Items with kind 0 show LabelContent instead.
 */
public final class MenuItemContent implements Function2 {

    // === FIELDS ===
    public final MaskFormatter item;
    public final float size;
    public final TextStyle textStyle;

    // === METHODS ===
    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        if (!((ComposerImpl) composer).O(changed & 1, (changed & 3) != 2)) {
            ((ComposerImpl) composer).R();
        } else {
            String label = StringResources_androidKt.a(this.item.kind, composer);
            StyledTextKt.StyledText(label, null, 0L, 0L, this.size, null, 0L, null, 0L, 0, false, 0, 0, this.textStyle,
                    composer, 0, 0, 131054);
        }
        return Unit.INSTANCE;
    }

    // === CONSTRUCTOR ===
    public MenuItemContent(MaskFormatter item, float size, TextStyle textStyle) {
        this.item = item;
        this.size = size;
        this.textStyle = textStyle;
    }
}
