/*
 * Finishes map setup once the map style has loaded: it applies the style options and hands the
 * controller to the activity. Any throwable, including one from setMap, is reported. The error
 * path then shows the map error dialog, clears the activity's map and marks the controller as
 * failed.
 */
package app.ui;

import activities.AreasMapActivity;

import com.mapbox.maps.Style;

import app.util2.ErrorReporter;
import mapsetup.StyleSetup;

public final class StyleLoadedListener implements Style.OnStyleLoaded {
    public final AreasMapActivity activity;
    public final AreasMapController mapState;

    public StyleLoadedListener(AreasMapActivity areasMapActivity, AreasMapController areasMapController) {
        this.activity = areasMapActivity;
        this.mapState = areasMapController;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        AreasMapController controller = mapState;
        AreasMapActivity activity1 = activity;
        try {
            StyleSetup.apply(style, ErrorReporter.getStyleOptions());
            activity1.setMap(controller);
            return;
        } catch (Throwable e) {
            ErrorReporter.reportError(e);
            activity1.showMapErrorDialog(1, 0);
            activity1.setMap(null);
            controller.failed = true;
            return;
        }
    }
}
