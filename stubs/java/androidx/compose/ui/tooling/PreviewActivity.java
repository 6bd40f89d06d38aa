package androidx.compose.ui.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PreviewActivity (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PreviewActivity {
    public static int v;
}
