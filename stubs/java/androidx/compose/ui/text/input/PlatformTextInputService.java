package androidx.compose.ui.text.input;

/** Stand-in for Compose's PlatformTextInputService (ui): starting input does nothing (no keyboard here). */
public class PlatformTextInputService {
    /** Starts input for a value with the given options, edit-command and action callbacks. */
    public void d(Object value, Object imeOptions, Object onEditCommand, Object onImeAction) {
    }
}
