// Stand-in for Mapbox Maps' location component settings as parcelled (a plain stand-in: no puck is drawn): the values its parcel holds.
package mapplugin;

public final class ParcelableSettings {
    public final boolean enabled;
    public final boolean pulsing;
    public final int pulseColor;
    public final float pulseRadius;
    public final boolean ringVisible;
    public final int ringColor;
    public final int ringBorderColor;
    public final String aboveLayer;
    public final String belowLayer;
    public final boolean bearingEnabled;
    public final PuckBearing mode;
    public final String slot;
    public final ParcelableBase puck;

    public ParcelableSettings(boolean enabled, boolean pulsing, int pulseColor, float pulseRadius, boolean ringVisible,
            int ringColor, int ringBorderColor, String aboveLayer, String belowLayer, boolean bearingEnabled,
            PuckBearing mode, String slot, ParcelableBase puck) {
        this.enabled = enabled;
        this.pulsing = pulsing;
        this.pulseColor = pulseColor;
        this.pulseRadius = pulseRadius;
        this.ringVisible = ringVisible;
        this.ringColor = ringColor;
        this.ringBorderColor = ringBorderColor;
        this.aboveLayer = aboveLayer;
        this.belowLayer = belowLayer;
        this.bearingEnabled = bearingEnabled;
        this.mode = mode;
        this.slot = slot;
        this.puck = puck;
    }
}
