/*
 * Base chart overlay built with an empty item list, the given drawable and a MainThread(2);
 * variant is always 1 and paintState starts at (0, 0).
 */
package app.util2;

import android.graphics.drawable.Drawable;

import app.geo.MicroGeoPoint;
import activities.LocationWarningActivity;
import overlay.BaseChart;

import java.util.ArrayList;

public class ChartOverlay extends BaseChart {

    public final int variant;
    public final MicroGeoPoint paintState = new MicroGeoPoint(0, 0);

    public ChartOverlay(LocationWarningActivity activity, Drawable drawable) {
        super(activity, new ArrayList<>(), drawable, new MainThread(2));
        variant = 1;
    }
}
