package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's HorizontalAlignElement (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class HorizontalAlignElement implements androidx.compose.ui.Modifier.Element {
    public HorizontalAlignElement(Object p0) {
    }

    public HorizontalAlignElement() {
    }

}
