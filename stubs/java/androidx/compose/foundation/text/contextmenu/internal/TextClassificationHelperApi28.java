package androidx.compose.foundation.text.contextmenu.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextClassificationHelperApi28 (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextClassificationHelperApi28 {
    public static void a(Object p0) {
    }

}
