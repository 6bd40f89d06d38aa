package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BorderModifierNodeElement (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BorderModifierNodeElement implements androidx.compose.ui.Modifier.Element {
    public BorderModifierNodeElement(int p0, Object p1, Object p2) {
    }

    public BorderModifierNodeElement() {
    }

}
