/*
 * Mutable width and height pair of ints, set by the constructor.
 */
package app.util2;

public final class Dimensions {
    public int width;
    public int height;

    public Dimensions(int w, int h) {
        this.width = w;
        this.height = h;
    }
}
