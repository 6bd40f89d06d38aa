/*
 * Draws one option row of the dropdown list for a given index: a menu item whose text is the
 * String at that index in items, followed by a divider. Clicking the row runs a TaskRunner built
 * from onItemClick, the item string and onDismiss. That TaskRunner is created again only when one
 * of these three inputs differs, or when the value read back equals Composer.Companion.a.
 */
package app.profile;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.TaskRunner;

import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuOptionItem implements Function4 {

    public final ImmutableList items;
    public final Function1 onItemClick;
    public final MenuItemColors colors;
    public final Function0 onDismiss;
    public final PaddingValuesImpl contentPadding;
    public final long textColor;
    public final TextStyle textStyle;

    public MenuOptionItem(ImmutableList items, Function1 onItemClick, Function0 onDismiss, MenuItemColors colors,
                          PaddingValuesImpl contentPadding, long textColor, TextStyle textStyle) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textColor = textColor;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        int index = (Integer) indexObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        // When bits 16 and 32 (mask 48) are both clear, the index has not been classified yet. It
        // is then classified as 32 if d(index) returns true, and as 16 otherwise.
        if ((changedFlags & 48) == 0) {
            changedFlags |= ((ComposerImpl) composer).d(index) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // 145 is 128 + 16 + 1 and 144 is 128 + 16, so the second argument is false only when bits
        // 16 and 128 are set and bit 1 is clear. If O returns false, R is called and no row is
        // drawn.
        if (composerImpl.O(changedFlags & 1, (changedFlags & 145) != 144)) {
            // The cast requires every element of items to be a String. The index comes from the
            // count that LazyMenuBuilder passed to the list.
            String str = (String) this.items.get(index);
            // The option text uses StyledTextContent mode 0, while the title row uses mode 1.
            ComposableLambdaImpl composableLambda = ComposableLambdaKt.b(1027292390,
                    new StyledTextContent(str, this.textColor, this.textStyle, 0),
                    composerImpl);
            Function1 function1 = this.onItemClick;
            Function0 function0 = this.onDismiss;
            // Using | instead of || makes all three f calls run, even when an earlier one returns
            // true.
            boolean changed = composerImpl.f(function1) | composerImpl.f(str) | composerImpl.f(function0);
            Object remembered = composerImpl.L();
            Object onClick;
            if (changed || remembered == Composer.Companion.a) {
                Function0 taskExecutor = new TaskRunner(function1, str, function0, 6);
                composerImpl.h0(taskExecutor);
                onClick = taskExecutor;
            } else {
                onClick = remembered;
            }
            AndroidMenu_androidKt.b(composableLambda, (Function0) onClick, null, null, false, this.colors, this.contentPadding, composerImpl, 6, 316);
            // A divider follows every option, including the last one, so the list ends with a
            // divider.
            DividerKt.a(null, 0.0f, 0L, composerImpl, 0, 7);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
