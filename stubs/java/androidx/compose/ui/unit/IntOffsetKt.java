package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntOffsetKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class IntOffsetKt {
}
