/*
 * Tile layer whose mask and drawable index are chosen from zoom, flag and App's activeCount,
 * featureMask and currentLocation.
 */
package app.util2;

import android.graphics.drawable.Drawable;

import app.App;
import app.geo.MicroGeoPoint;
import app.model2.Fare;

public final class MaskedDrawableLayer extends TileDrawableLayer {

    @Override
    public final int getMask() {
        // Mask 1 needs all four conditions: activeCount of 0 or less, nonzero zoom, flag clear and
        // bit 0x10000000 clear; anything else gives 2.
        if (App.activeCount <= 0 && zoom != 0 && !flag && (App.featureMask & 0x10000000L) == 0L) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int selectDrawableIndex() {
        boolean zoomedOut = zoom == 0;

        if (zoomedOut) {
            // Nothing to show when there is no known location and the feature bit is off.
            android.location.Location userLocation = App.currentLocation;
            // A location of exactly 0.0, 0.0 counts as missing, the same as null; with bit
            // 0x10000000 set, index 2 is used anyway.
            if ((userLocation == null || userLocation.getLatitude() == 0.0 && userLocation.getLongitude() == 0.0)
                    && (App.featureMask & 0x10000000L) == 0L) {
                return 0;
            }
        } else {
            // Away from zoom 0, flag wins with index 3 before bit 8 and activeCount are looked at.
            if (flag) {
                return 3;
            }
            if ((App.featureMask & 8L) == 0L && App.activeCount <= 0) {
                return 1;
            }
        }
        return 2;
    }

    public MaskedDrawableLayer(int cacheSize, boolean ltrOnly, Drawable[] drawables, MicroGeoPoint downloadTo, Fare doZoomOut) {
        super(cacheSize, ltrOnly, drawables, downloadTo, doZoomOut);
    }
}
