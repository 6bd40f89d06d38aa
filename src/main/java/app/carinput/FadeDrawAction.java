/*
 * Draw-with-content callback for a lazy list: it draws the content and then, only when
 * listState.d() returns true, calls ScrollEdgeFades.drawBottomFade with items. Both mode branches
 * run these same steps.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import app.ui2.ScrollEdgeFades;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Draws the content followed by the scroll edge fade
public final class FadeDrawAction implements Function1 {
    public final int mode;
    public final LazyListState listState;
    public final List items;

    public FadeDrawAction(LazyListState listState, List items, int mode) {
        this.mode = mode;
        this.listState = listState;
        this.items = items;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0: {
                // The ContentDrawScope must be a LayoutNodeDrawScope, or this cast throws
                // ClassCastException.
                LayoutNodeDrawScope scope = (LayoutNodeDrawScope) (ContentDrawScope) value;
                // Content is drawn first so the fade lands on top of it.
                scope.drawContent();
                if (listState.d()) {
                    ScrollEdgeFades.drawBottomFade(scope, items);
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutNodeDrawScope scope = (LayoutNodeDrawScope) (ContentDrawScope) value;
                scope.drawContent();
                if (listState.d()) {
                    ScrollEdgeFades.drawBottomFade(scope, items);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
