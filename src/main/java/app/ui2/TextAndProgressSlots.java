/*
 * Holds progressSlot, a ComposableLambdaImpl around ComposeSlotLambda index 1, which draws a
 * progress indicator colored from AdaptiveThemeLocals.LocalStyle.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TextAndProgressSlots {
    public static final ComposableLambdaImpl progressSlot;

    static {
        new ComposableLambdaImpl(-1952353147, new ComposeSlotLambda(0), false);
        progressSlot = new ComposableLambdaImpl(-1731269637, new ComposeSlotLambda(1), false);
    }
}
