package androidx.compose.ui.autofill;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FillableData (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface FillableData {
}
