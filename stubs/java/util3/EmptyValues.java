// Stand-in for Mapbox Maps' default (empty) location animator options.
package util3;

public final class EmptyValues extends LayerOptions {
    public static final EmptyValues instance = new EmptyValues();

    private EmptyValues() {
    }
}
