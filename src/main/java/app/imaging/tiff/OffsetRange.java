/*
 * Pairs a start offset with a count; OutputSetBuilder uses start as the base offset for encoding.
 */
package app.imaging.tiff;

public final class OffsetRange extends PaymentStatus {
    public final int start;
    public final int count;

    public OffsetRange(int i, int count) {
        super(0, 8);
        this.start = i;
        this.count = count;
    }
}
