package androidx.compose.ui;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ZIndexElement (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ZIndexElement implements androidx.compose.ui.Modifier.Element {
    public ZIndexElement(float p0) {
    }

    public ZIndexElement() {
    }

}
