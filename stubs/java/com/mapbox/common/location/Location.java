// Stand-in for Mapbox's Location (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public class Location {
    private final double latitude, longitude;
    private final Double bearing, altitude, speed, horizontalAccuracy, speedAccuracy, verticalAccuracy;
    private final long timestamp;

    private Location(Builder b) {
        latitude = b.latitude; longitude = b.longitude; bearing = b.bearing; altitude = b.altitude; speed = b.speed;
        horizontalAccuracy = b.horizontalAccuracy; speedAccuracy = b.speedAccuracy; verticalAccuracy = b.verticalAccuracy;
        timestamp = b.timestamp;
    }

    public static class Builder {
        double latitude, longitude;
        Double bearing, altitude, speed, horizontalAccuracy, speedAccuracy, verticalAccuracy;
        long timestamp;

        public Builder latitude(double v) { latitude = v; return this; }
        public Builder longitude(double v) { longitude = v; return this; }
        public Builder bearing(Double v) { bearing = v; return this; }
        public Builder altitude(Double v) { altitude = v; return this; }
        public Builder speed(Double v) { speed = v; return this; }
        public Builder horizontalAccuracy(Double v) { horizontalAccuracy = v; return this; }
        public Builder speedAccuracy(Double v) { speedAccuracy = v; return this; }
        public Builder verticalAccuracy(Double v) { verticalAccuracy = v; return this; }
        public Builder timestamp(long v) { timestamp = v; return this; }
        public Location build() { return new Location(this); }
    }

    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public Double getBearing() { return bearing; }
    public Double getAltitude() { return altitude; }
    public Double getSpeed() { return speed; }
    public Double getHorizontalAccuracy() { return horizontalAccuracy; }
    public long getTimestamp() { return timestamp; }
}
