/*
 * Immutable pair of ints with a fixed two-entry channel table; isEnabled always returns false.
 */
package app.sound;

public class ChannelPair {
    public static final int[] CHANNELS = {0, 1};
    public static final int CHANNEL_COUNT = CHANNELS.length;
    public final int first;
    public final int second;

    public ChannelPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public boolean isEnabled() {
        return false;
    }
}
