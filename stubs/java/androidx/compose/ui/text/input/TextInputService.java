package androidx.compose.ui.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextInputService (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextInputService {
    /** The platform's input service. */
    public PlatformTextInputService a = new PlatformTextInputService();
    /** The current session. */
    public final java.util.concurrent.atomic.AtomicReference<Object> b = new java.util.concurrent.atomic.AtomicReference<>();
}
