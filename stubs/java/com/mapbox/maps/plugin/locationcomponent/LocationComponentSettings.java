// Stand-in for Mapbox Maps' LocationComponentSettings: only the members the app's code calls.
package com.mapbox.maps.plugin.locationcomponent;

public final class LocationComponentSettings {
    public final boolean enabled;
    public final boolean bearingEnabled;
    public final boolean showAccuracyRing;
    public final int accuracyRingColor;
    public final int accuracyRingBorderColor;
    public final Object puck;
    public final Object puckBearing;

    private LocationComponentSettings(Builder b) {
        enabled = b.enabled;
        bearingEnabled = b.bearingEnabled;
        showAccuracyRing = b.showAccuracyRing;
        accuracyRingColor = b.accuracyRingColor;
        accuracyRingBorderColor = b.accuracyRingBorderColor;
        puck = b.puck;
        puckBearing = b.puckBearing;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.enabled = enabled;
        b.bearingEnabled = bearingEnabled;
        b.showAccuracyRing = showAccuracyRing;
        b.accuracyRingColor = accuracyRingColor;
        b.accuracyRingBorderColor = accuracyRingBorderColor;
        b.puck = puck;
        b.puckBearing = puckBearing;
        return b;
    }

    public static final class Builder {
        public boolean enabled;
        public boolean bearingEnabled;
        public boolean showAccuracyRing;
        public int accuracyRingColor;
        public int accuracyRingBorderColor;
        public Object puck;
        public Object puckBearing;

        public LocationComponentSettings build() {
            return new LocationComponentSettings(this);
        }
    }
}
