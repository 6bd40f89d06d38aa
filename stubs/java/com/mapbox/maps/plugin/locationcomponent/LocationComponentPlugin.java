// Stand-in for Mapbox Maps' location component plugin: its settings and location provider, whose locations it
// consumes; nothing is drawn.
package com.mapbox.maps.plugin.locationcomponent;

public class LocationComponentPlugin extends app.core.LocationListener2 {
    public Object provider;
    public boolean active = true;
    public boolean pulsingEnabled;
    private LocationComponentSettings locationSettings = new LocationComponentSettings.Builder().build();

    public LocationComponentSettings getLocationSettings() {
        return locationSettings;
    }

    public void setLocationSettings(LocationComponentSettings settings) {
        locationSettings = settings;
    }

    public void applySettings() {
    }

    public void setPulsingEnabled(boolean enabled) {
        pulsingEnabled = enabled;
    }

    public void setBearingEnabled(boolean enabled) {
        LocationComponentSettings.Builder builder = locationSettings.toBuilder();
        builder.bearingEnabled = enabled;
        locationSettings = builder.build();
    }
}
