package carcallbacks;

/**
 * Built only by EmojiRegex kinds 17 and 18 (kinds 5 and 4 here), and no file builds an EmojiRegex of
 * those kinds; the tree shows nothing more of this class than its constructor, so it only keeps the kind.
 */
public final class ActivityCarCallback {
    public final int kind;

    public ActivityCarCallback(int kind) {
        this.kind = kind;
    }
}
