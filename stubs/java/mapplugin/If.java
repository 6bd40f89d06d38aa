// Stand-in for Mapbox Maps' scale bar distance units, under the shortened names its callers use.
package mapplugin;

public enum If {
    a, b, c
}
