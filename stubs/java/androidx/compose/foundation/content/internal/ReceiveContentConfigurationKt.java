package androidx.compose.foundation.content.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ReceiveContentConfigurationKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ReceiveContentConfigurationKt {
    public static void a(Object p0) {
    }

}
