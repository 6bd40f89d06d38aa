package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Remeasurement (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Remeasurement {
}
