package androidx.compose.ui.input.key;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Key_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Key_androidKt {
    public static void a(int p0) {
    }

}
