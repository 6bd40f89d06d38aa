// Stand-in for Mapbox Maps' style localization: a loaded style's labels are put into the app's language. The
// stand-in draws no map, so there are no labels to change.
package mapsetup;

import com.mapbox.maps.Style;

import java.util.Locale;

public final class StyleSetup {
    private StyleSetup() {
    }

    public static void apply(Style style, Locale locale) {
    }
}
