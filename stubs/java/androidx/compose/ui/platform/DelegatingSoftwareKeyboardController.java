package androidx.compose.ui.platform;

/**
 * Stand-in for Compose's DelegatingSoftwareKeyboardController (ui): the keyboard controller a ComposeView provides;
 * {@code a} hides and {@code b} shows the keyboard, of which there is none here.
 */
public class DelegatingSoftwareKeyboardController implements SoftwareKeyboardController {
    public void a() {
    }

    public void b() {
    }

    @Override
    public void show() {
        b();
    }

    @Override
    public void hide() {
        a();
    }

}
