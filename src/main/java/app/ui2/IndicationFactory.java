/*
 * Makes press-indication nodes of one fixed color: each call of a creates a PressIndicatorNode for
 * the given interaction source. Two factories are equal exactly when they are this class and their
 * colors compare equal under Color.c. The hash comes from the same color, so equal factories hash
 * alike.
 */
package app.ui2;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.DelegatableNode;


public final class IndicationFactory implements IndicationNodeFactory {
    public final long color;

    public IndicationFactory(long color) {
        this.color = color;
    }

    @Override
    public final DelegatableNode a(InteractionSource source) {
        return new PressIndicatorNode(color, source);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Requires the exact class, so null and any other type are unequal.
        if (!IndicationFactory.class.equals(otherClass)) {
            return false;
        }
        return Color.c(this.color, ((IndicationFactory) obj).color);
    }

    @Override
    public final int hashCode() {
        int colorConstant = Color.h;
        return java.lang.Long.hashCode(this.color);
    }
}
