package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SubcomposeLayoutState (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SubcomposeLayoutState {
}
