/*
 * Adapts a ComposeScreenContent function to Layout.TextInclusionStrategy, passing both rectangles
 * of each segment test to the function.
 */
package app.compat2;

import android.graphics.RectF;
import android.text.Layout;

import app.ui.ComposeScreenContent;

public final class SegmentInclusionAdapter implements Layout.TextInclusionStrategy {

    public final ComposeScreenContent inclusionFunction;

    public SegmentInclusionAdapter(ComposeScreenContent function) {
        this.inclusionFunction = function;
    }

    @Override
    public boolean isSegmentInside(RectF segmentBounds, RectF layoutBounds) {
        // The result must be a non-null Boolean: any other type throws ClassCastException, and
        // null throws NullPointerException when it is unboxed.
        return (Boolean) inclusionFunction.invoke(segmentBounds, layoutBounds);
    }
}
