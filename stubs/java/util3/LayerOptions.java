// Stand-in for Mapbox Maps' location animator options: what a location provider hands on with each location. The
// stand-in draws no puck, so the options hold nothing.
package util3;

public class LayerOptions {
}
