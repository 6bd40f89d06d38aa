package locationcomponent;

import android.graphics.Color;

import com.mapbox.maps.plugin.locationcomponent.LocationComponentSettings;
import mapplugin.ParcelableBase;
import mapplugin.PuckBearing;

/**
 * Mutable settings holder. createOptions() copies the current field values into a new
 * LocationComponentSettings.
 */
public final class LocationComponentOptions {
    public boolean enabled;
    public boolean pulsingEnabled;
    public int pulsingColor;
    public float pulsingMaxRadius;
    public boolean showAccuracyRing;
    public int accuracyRingColor;
    public int accuracyRingBorderColor;
    public String layerAbove;
    public String layerBelow;
    public boolean defaultPuck;
    public PuckBearing puckBearing;
    public String slot;
    public ParcelableBase context;

    /**
     * Defaults are ARGB colour ints parsed from the hex strings, a radius of 10.0 and HEADING
     * bearing. Booleans start false and strings null.
     */
    public LocationComponentOptions(ParcelableBase context) {
        this.context = context;
        this.pulsingColor = Color.parseColor("#4A90E2");
        this.pulsingMaxRadius = 10.0F;
        this.accuracyRingColor = Color.parseColor("#4d89cff0");
        this.accuracyRingBorderColor = Color.parseColor("#4d89cff0");
        this.puckBearing = PuckBearing.HEADING;
    }

    public final LocationComponentSettings createOptions() {
        // The argument order must match the LocationComponentSettings constructor parameter order.
        return new LocationComponentSettings(this.enabled, this.pulsingEnabled, this.pulsingColor, this.pulsingMaxRadius, this.showAccuracyRing, this.accuracyRingColor, this.accuracyRingBorderColor, this.layerAbove, this.layerBelow, this.defaultPuck, this.puckBearing, this.slot, this.context);
    }
}
