package androidx.compose.ui.platform;

/** Stand-in for Compose's SoftwareKeyboardController (ui); there is no keyboard to show or hide. */
public interface SoftwareKeyboardController {
    void show();

    void hide();
}
