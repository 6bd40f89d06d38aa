package app.size;

/**
 * The image loader's width-by-height size (first = width, second = height), e.g. the maximum
 * bitmap size in RequestDefaults.memoryConfig; FreeSpacePolicy reads first/second, the decoder
 * width/height.
 */
public final class PaymentCallback {
    public final Dimension first;
    public final Dimension second;

    public PaymentCallback(Dimension first, Dimension second) {
        this.first = first;
        this.second = second;
    }

    public final Dimension getWidth() {
        return first;
    }

    public final Dimension getHeight() {
        return second;
    }
}
