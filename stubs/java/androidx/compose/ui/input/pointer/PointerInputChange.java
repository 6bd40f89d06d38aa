package androidx.compose.ui.input.pointer;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PointerInputChange (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PointerInputChange {
    public void a() {
    }

    public void consume() {
        a();
    }

}
