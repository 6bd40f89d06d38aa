/*
 * Draws the header row of the dropdown list as a menu item whose text is the title, using its own
 * color and style and StyledTextContent mode 1. No divider follows it, unlike the option rows.
 * LazyMenuBuilder adds this row only when the section title is not empty.
 */
package app.profile;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuTitleItem implements Function3 {

    public final MenuItemColors colors;
    public final PaddingValuesImpl contentPadding;
    public final String title;
    public final long titleColor;
    public final TextStyle titleStyle;

    public MenuTitleItem(MenuItemColors colors, PaddingValuesImpl contentPadding, String title, long titleColor,
                         TextStyle titleStyle) {
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.title = title;
        this.titleColor = titleColor;
        this.titleStyle = titleStyle;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // (changedFlags & 17) != 16 is false only for bit 16 set with bit 1 clear: 16 gives false,
        // and 17 gives true.
        if (composerImpl.O(changedFlags & 1, (changedFlags & 17) != 16)) {
            ComposableLambdaImpl composableLambda = ComposableLambdaKt.b(-608893548,
                    new StyledTextContent(this.title, this.titleColor, this.titleStyle, 1),
                    composerImpl);
            Object remembered = composerImpl.L();
            Object onClick;
            // Only the Composer.Companion.a check guards creation, and no input is compared, so a
            // change of title keeps the ScreenDefaults handler created the first time.
            if (remembered == Composer.Companion.a) {
                Function0 taskExecutor = new ScreenDefaults(2);
                composerImpl.h0(taskExecutor);
                onClick = taskExecutor;
            } else {
                onClick = remembered;
            }
            // The trailing constants 196662 and 284 differ from the 6 and 316 that MenuOptionItem
            // passes to the same call.
            AndroidMenu_androidKt.b(composableLambda, (Function0) onClick, null, null, false, this.colors, this.contentPadding, composerImpl, 196662, 284);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
