/*
 * Configures a map symbol layer's icon for one of four marker kinds chosen by index. A dark image
 * variant is used when the host activity's darkTheme flag is set. Each branch sets the image and
 * the anchor, then applies the builder's defaults, and returns Unit so the object works as a
 * Kotlin single-argument function.
 */
package app.ui;

import activities.LocationWarningActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layers.LayerBuilder;
import mapbox.properties.PropertyValue;
import map.style2.IconAnchor;
import map.style2.IconPitchAlignment;

public final class MarkerLayerBuilder implements Function1 {
    public final int index;
    public final LocationWarningActivity host;

    public MarkerLayerBuilder(LocationWarningActivity mapBaseActivity, int index) {
        this.index = index;
        this.host = mapBaseActivity;
    }

    @Override
    public final Object invoke(Object p) {
        int i = this.index;
        // i2 starts at 0 and becomes 1 only in dark theme, and it picks between the two image
        // names in every branch.
        int i2 = 0;
        LayerBuilder builder = (LayerBuilder) p;
        // Index 0 is the only center-anchored marker and the only one that also sets
        // icon-pitch-alignment. Any index other than 0, 1 or 2 falls to the default branch; for
        // example, index 7 gives "point", or "point_dark" in dark theme.
        switch (i) {
            case 0:
                LocationWarningActivity host = this.host;
                if (host.darkTheme) {
                    i2 = 1;
                }
                builder.iconImage(i2 != 0 ? "point2_dark" : "point2");
                builder.iconAnchor(IconAnchor.CENTER);
                builder.applyDefaults();
                // Added after applyDefaults, so this property is set after whatever the defaults
                // apply.
                builder.addProperty(new PropertyValue("icon-pitch-alignment", IconPitchAlignment.MAP));
                return Unit.INSTANCE;
            case 1:
                LocationWarningActivity host2 = this.host;
                if (host2.darkTheme) {
                    i2 = 1;
                }
                builder.iconImage(i2 != 0 ? "my_location_padded_dark" : "my_location_padded");
                builder.iconAnchor(IconAnchor.BOTTOM);
                builder.applyDefaults();
                return Unit.INSTANCE;
            case 2:
                LocationWarningActivity host3 = this.host;
                if (host3.darkTheme) {
                    i2 = 1;
                }
                builder.iconImage(i2 != 0 ? "point_finish_dark" : "point_finish");
                builder.iconAnchor(IconAnchor.BOTTOM);
                builder.applyDefaults();
                return Unit.INSTANCE;
            default:
                LocationWarningActivity host4 = this.host;
                if (host4.darkTheme) {
                    i2 = 1;
                }
                builder.iconImage(i2 != 0 ? "point_dark" : "point");
                builder.iconAnchor(IconAnchor.BOTTOM);
                builder.applyDefaults();
                return Unit.INSTANCE;
        }
    }
}
