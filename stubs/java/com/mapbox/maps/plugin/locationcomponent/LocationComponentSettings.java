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
    public boolean pulsingEnabled;
    public int pulsingColor;
    public float pulsingMaxRadius;
    public String layerAbove;
    public String layerBelow;
    public String slot;

    /** The settings as the plugins' parcel creator and the location component's options build them, field by field. */
    public LocationComponentSettings(boolean enabled, boolean pulsingEnabled, int pulsingColor, float pulsingMaxRadius,
                                     boolean showAccuracyRing, int accuracyRingColor, int accuracyRingBorderColor, String layerAbove,
                                     String layerBelow, boolean bearingEnabled, Object puckBearing, String slot, Object puck) {
        this.enabled = enabled;
        this.pulsingEnabled = pulsingEnabled;
        this.pulsingColor = pulsingColor;
        this.pulsingMaxRadius = pulsingMaxRadius;
        this.showAccuracyRing = showAccuracyRing;
        this.accuracyRingColor = accuracyRingColor;
        this.accuracyRingBorderColor = accuracyRingBorderColor;
        this.layerAbove = layerAbove;
        this.layerBelow = layerBelow;
        this.bearingEnabled = bearingEnabled;
        this.puckBearing = puckBearing;
        this.slot = slot;
        this.puck = puck;
    }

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
