package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntrinsicSize (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class IntrinsicSize {
    public static Object Max;
    public static Object Min;
}
