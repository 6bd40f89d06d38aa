/*
 * Builds scroll modifiers by appending to the given Modifier an element made from the scroll state
 * and Color.g: scrollableModifier uses LazScrollBarElement for any ScrollableState, and
 * verticalScroll uses ScrollStateElement for a ScrollState.
 */
package app.ui2;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/**
 * Scroll-related modifiers.
 */
public abstract class ScrollModifiers {
    public static final TweenSpec scrollAnimationSpec = AnimationSpecKt.c(350, 250, null, 4);

    /**
     * Scrollable state modifier.
     */
    public static Modifier scrollableModifier(Modifier modifier, ScrollableState state) {
        Orientation orientation = Orientation.Vertical;
        long color = Color.g;
        // The color is boxed in a Color here, whereas verticalScroll passes the raw long.
        return modifier.A(new LazScrollBarElement(state, new Color(color)));
    }

    public static Modifier verticalScroll(Modifier modifier, ScrollState state, int flags) {
        Orientation orientation = Orientation.Vertical;
        long color = Color.g;
        // The boolean is true only when bit 3 of flags is clear: flags 0 gives true, while 8 or 9
        // give false.
        return modifier.A(new ScrollStateElement(state, color, (flags & 8) == 0));
    }
}
