package androidx.compose.foundation.shape;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RoundedCornerShape (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class RoundedCornerShape implements androidx.compose.ui.graphics.Shape {
}
