/*
 * Function that maps a zoom value to that value plus an offset read from resources plus the fixed
 * offset given at construction. The resource fraction is read once and kept in the map
 * controller's lastBearing field, which this code uses as the offset cache.
 */
package app.ui;

import app.res.ids.ConfigRes;

import kotlin.jvm.functions.Function1;

public final class ZoomOffsetCalculator implements Function1 {
    public final double offset;
    public final maps.MapController2 zoomMap;

    public ZoomOffsetCalculator(maps.MapController2 zoomMap, double offset) {
        this.zoomMap = zoomMap;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        double lastZoom = (Double) obj;
        double zoomOffset = this.zoomMap.lastBearing;
        // Double.MIN_VALUE marks the offset as not yet read from resources
        if (zoomOffset == Double.MIN_VALUE) {
            zoomOffset = this.zoomMap.activity.getResources().getFraction(ConfigRes.offset_zoom, 1, 1);
            this.zoomMap.lastBearing = zoomOffset;
        }
        // Example: an input of 14.0 with a resource offset of 0.5 and offset 1.0 returns 15.5.
        return Double.valueOf(lastZoom + zoomOffset + this.offset);
    }
}
