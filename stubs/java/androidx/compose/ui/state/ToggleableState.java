package androidx.compose.ui.state;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ToggleableState (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ToggleableState {
    public static Object Off;
    public static Object On;
}
