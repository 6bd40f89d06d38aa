// Stand-in for Mapbox Maps' compass view: the button the driver taps, holding the compass plugin it belongs to;
// nothing is drawn.
package app.compass;

public class CompassButton {
    public CompassPlugin plugin;
}
