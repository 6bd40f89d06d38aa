package app.size;

/**
 * One side of an image-loader size: either a fixed pixel count ({@link FixedDimension}) or
 * unbounded (any other kind; readers treat it as Integer.MAX_VALUE).
 */
public abstract class Dimension {
}
