package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TapGestureDetectorKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TapGestureDetectorKt {
}
