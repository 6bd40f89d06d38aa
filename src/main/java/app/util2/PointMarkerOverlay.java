package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import overlay.BaseChart;

import java.util.ArrayList;

/** The point the driver picked on the OSM map, as one marker (LocationOverlayController's drag overlay). */
public final class PointMarkerOverlay extends BaseChart {
    public PointMarkerOverlay(Context context, Drawable marker) {
        super(context, new ArrayList(), marker, null);
    }
}
