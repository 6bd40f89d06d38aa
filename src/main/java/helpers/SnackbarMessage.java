package helpers;

/**
 * A message the snack bar of SearchBarController shows: its title, an optional action (text and
 * icon), its style (1 is the dark background) and the key callers find it by.
 */
public final class SnackbarMessage {
    public final Object key;
    public final int style;
    public final CharSequence title;
    public final CharSequence actionText;
    public final int actionIcon;

    public SnackbarMessage(Object key, int style, CharSequence title, CharSequence actionText, int actionIcon) {
        this.key = key;
        this.style = style;
        this.title = title;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
    }
}
