package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionMagnifierKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionMagnifierKt {
    public static androidx.compose.animation.core.AnimationVector2D a;
}
