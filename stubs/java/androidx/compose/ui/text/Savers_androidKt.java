package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Savers_androidKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Savers_androidKt {
}
