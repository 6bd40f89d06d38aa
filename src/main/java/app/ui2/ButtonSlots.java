/*
 * Holds spacerSlot, a ComposableLambdaImpl around ComposeSlotLambda index 3, whose body composes
 * no content of its own.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonSlots {
    public static final ComposableLambdaImpl spacerSlot;

    static {
        new ComposableLambdaImpl(1740118461, new ComposeSlotLambda(2), false);
        spacerSlot = new ComposableLambdaImpl(174405185, new ComposeSlotLambda(3), false);
    }
}
