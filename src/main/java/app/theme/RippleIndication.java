/*
 * Factory for Android ripple nodes keyed by a single bounded flag. create builds a fresh
 * AndroidRippleNode for each interaction source and wires in a RippleColorProducer that reads this
 * factory's flag. equals and hashCode use only that flag, so two factories with the same flag
 * compare equal and hash alike.
 */
package app.theme;

import addressmatch.SwitchSupplier;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.ui.node.DelegatableNode;

public final class RippleIndication implements IndicationNodeFactory {
    public final boolean bounded;

    public RippleIndication(boolean bounded) {
        this.bounded = bounded;
    }

    @Override
    public final DelegatableNode create(InteractionSource interactionSource) {
        RippleColorProducer colorProducer = new RippleColorProducer(this);
        SwitchSupplier rippleAlpha = new SwitchSupplier(5);
        // Reads RippleKt's static tween spec; the value is unused.
        TweenSpec tweenSpec = RippleKt.a;
        // The node always receives true and Float.NaN, whatever bounded holds; bounded reaches the
        // node only through colorProducer, and each call gets new producer and alpha objects.
        return new AndroidRippleNode(interactionSource, true, Float.NaN, colorProducer, rippleAlpha);
    }

    /**
     * Compares exact classes, so null yields false through its null class, and only another
     * RippleIndication with the same flag is equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Class<?> thisKClass = other != null ? other.getClass() : null;
            if (!RippleIndication.class.equals(thisKClass)) {
                return false;
            } else {
                RippleIndication that = (RippleIndication) other;
                return this.bounded == that.bounded;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.bounded);
    }
}
