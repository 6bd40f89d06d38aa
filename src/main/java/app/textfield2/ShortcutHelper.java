/*
 * Static helpers around Android launcher shortcuts and editor info. One creates a
 * ShortcutInfo.Builder for an activity; the setters change that builder in place and drop the
 * builder each returns; one sets the mime types an EditorInfo accepts.
 */
package app.textfield2;

import activities.MainActivity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.view.inputmethod.EditorInfo;

public abstract class ShortcutHelper {

    public static void noOp() {
    }

    public static void setContentMimeTypes(final EditorInfo editorInfo, final String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static ShortcutInfo.Builder createShortcutBuilder(final MainActivity activity) {
        // Every builder made here gets the fixed id "default", so all shortcuts built with it
        // share one id.
        return new ShortcutInfo.Builder(activity, "default");
    }

    public static void setLongLabel(
            final ShortcutInfo.Builder longLabel, final String s) {
        longLabel.setLongLabel(s);
    }

    public static void setShortLabel(
            final ShortcutInfo.Builder shortLabel, final String s) {
        shortLabel.setShortLabel(s);
    }

    public static void setShortcutIcon(
            final ShortcutInfo.Builder shortcutIcon, final Icon icon) {
        shortcutIcon.setIcon(icon);
    }

    public static void setShortcutIntent(final ShortcutInfo.Builder shortcutIntent, final Intent intent) {
        shortcutIntent.setIntent(intent);
    }
}
