package androidx.compose.ui.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextInputSession (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextInputSession {
    public final TextInputService a;
    public final PlatformTextInputService b;

    public TextInputSession() {
        this(null, null);
    }

    public TextInputSession(TextInputService service, PlatformTextInputService platform) {
        this.a = service;
        this.b = platform;
    }
}
