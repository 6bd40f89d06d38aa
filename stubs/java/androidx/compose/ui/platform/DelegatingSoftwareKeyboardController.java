package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DelegatingSoftwareKeyboardController (ui): the members its callers use, plain (nothing is drawn or measured). */
public class DelegatingSoftwareKeyboardController {
    public static <T> T a() {
        return null;
    }

    public static <T> T b() {
        return null;
    }

}
