/*
 * Listener that passes the Animatable's current IntOffset value and the offset fixed at
 * construction to IntOffset.c, hands the resulting long to the item animation, then invokes the
 * animation's callback.
 */
package app.compose3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// LazyLayoutItemAnimation animation listeners
public final class OffsetAnimationCallback implements Function1 {
    public final LazyLayoutItemAnimation animation;
    public final long offset;

    public OffsetAnimationCallback(LazyLayoutItemAnimation animation, long offset) {
        this.animation = animation;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object obj) {
        // Offset animation
        long animatedOffset = IntOffset.c(((IntOffset) ((Animatable) obj).d()).a, offset);
        animation.h(animatedOffset);
        animation.c.invoke();
        return Unit.INSTANCE;
    }
}
