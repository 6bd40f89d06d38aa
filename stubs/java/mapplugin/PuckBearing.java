// Stand-in for Mapbox Maps' PuckBearing: which bearing the location puck shows.
package mapplugin;

public enum PuckBearing {
    HEADING,
    COURSE
}
