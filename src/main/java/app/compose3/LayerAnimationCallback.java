/*
 * Listener that takes an Animatable, reads its current value as a float, hands that float to the
 * graphics layer, then invokes the item animation's callback; it returns Unit.
 */
package app.compose3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// LazyLayoutItemAnimation animation listeners
public final class LayerAnimationCallback implements Function1 {
    public final int kind;
    public final GraphicsLayer layer;
    public final LazyLayoutItemAnimation animation;

    public LayerAnimationCallback(GraphicsLayer layer, LazyLayoutItemAnimation animation, int kind) {
        this.kind = kind;
        this.layer = layer;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object obj) {
        // kind 0 takes the first branch; every other value, negatives included, falls to default.
        switch (kind) {
            case 0:
                // The value is cast to Number, so any boxed numeric type converts to float; a
                // non-Number throws ClassCastException.
                float alpha = ((Number) ((Animatable) obj).d()).floatValue();
                layer.e(alpha);
                animation.c.invoke();
                break;

            default:
                float scale = ((Number) ((Animatable) obj).d()).floatValue();
                layer.e(scale);
                animation.c.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
