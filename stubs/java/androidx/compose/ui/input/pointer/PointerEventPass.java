package androidx.compose.ui.input.pointer;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PointerEventPass (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PointerEventPass {
    public static final PointerEventPass Initial = new PointerEventPass();
}
