package app.resolver;

import android.graphics.drawable.Drawable;

/**
 * A row of a choice dialog: its icon, its caption (code) and the second text (text). For an app
 * offered to open a page (DrawableItem) the second text is the app's package, or "other".
 */
public abstract class DialogItem {
    private final Drawable icon;
    private final String code;
    private final String text;

    public DialogItem(Drawable icon, String code, String text) {
        this.icon = icon;
        this.code = code;
        this.text = text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
