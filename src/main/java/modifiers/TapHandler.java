package modifiers;

import android.view.MotionEvent;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.theme.ThemeColors;
import app.ui2.ScrollEdgeFades;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The SBP bank list's handlers (PaymentScreenContent): kind 2 a touch on the list takes the focus
 * from the fields and hides the keyboard (the touch goes on to the list); kind 3 draws the list, then
 * the bottom fade while it can scroll on.
 */
public final class TapHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TapHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 2) {
            MotionEvent event = (MotionEvent) arg;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                FocusManager.a((FocusManager) first);
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) second;
                if (keyboardController != null) {
                    ((DelegatingSoftwareKeyboardController) keyboardController).a();
                }
            }
            return Boolean.FALSE;
        }
        LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) (ContentDrawScope) arg;
        drawScope.a();
        if (((LazyListState) first).d()) {
            ScrollEdgeFades.drawBottomFade(drawScope, ((ThemeColors) second).fadeColors);
        }
        return Unit.INSTANCE;
    }
}
