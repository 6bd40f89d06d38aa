/*
 * Static wrappers that construct window-insets animation objects and set insets on a
 * WindowInsets.Builder, passing arguments through unchanged.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        // lowerBound and upperBound give the smallest and largest insets the animation moves
        // between.
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void noOp() {}

    public static void setInsetsAt(WindowInsets.Builder builder,
                                   int typeMask,
                                   Insets data) {
        // Applies the same insets to every inset type whose bit is set in typeMask.
        builder.setInsets(typeMask, data);
    }
}
