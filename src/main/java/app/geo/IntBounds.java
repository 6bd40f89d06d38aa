package app.geo;

/**
 * Bounds of the visible map in micro-degrees.
 */
public final class IntBounds {
    public int north;
    public int south;
    public int east;
    public int west;
}
