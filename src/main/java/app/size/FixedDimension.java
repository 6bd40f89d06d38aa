package app.size;

/**
 * A side fixed at a pixel count (RequestDefaults: 4096; FreeSpacePolicy reads it as value,
 * the decoder as pixels).
 */
public final class FixedDimension extends Dimension {
    public final int value;

    public FixedDimension(int value) {
        this.value = value;
    }

    public final int getPixels() {
        return value;
    }
}
