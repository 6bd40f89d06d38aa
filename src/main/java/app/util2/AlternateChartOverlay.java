/*
 * Chart overlay with a second marker: while offset is 0 items use the default marker with the
 * state mask applied, otherwise alternateDrawable, and drawing is shifted by offset.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.geo.DoublePoint;
import activities.LocationWarningActivity;
import overlay.DrawableItem;

public final class AlternateChartOverlay extends ChartOverlay {
    public final Drawable alternateDrawable;
    public float offset;

    @Override
    public final Drawable getStateDrawable(int i) {
        // The test is exact, so any nonzero offset, however small, selects alternateDrawable,
        // returned without the state mask.
        if (offset == 0.0f) {
            Drawable drawable = this.defaultMarker;
            DrawableItem.applyStateMask(drawable, i);
            return drawable;
        }
        return alternateDrawable;
    }

    @Override
    public final void drawItem(Canvas canvas, DrawableItem drawableItem, DoublePoint doublePoint, float x, float y, double first, double second) {
        // The x given is replaced by -offset: for offset 8 the item is drawn at x -8, with y and
        // both doubles passed on unchanged.
        super.drawItem(canvas, drawableItem, doublePoint, -offset, y, first, second);
    }

    public AlternateChartOverlay(LocationWarningActivity activity, Drawable drawable, Drawable alternateDrawable) {
        super(activity, drawable);
        this.alternateDrawable = alternateDrawable;
    }
}
