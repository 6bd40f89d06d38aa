package androidx.compose.ui.input.pointer;

/** Stand-in for Compose's PointerInputScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface PointerInputScope extends androidx.compose.ui.unit.Density {
    /** The size of the input area; nothing is laid out here, so none. */
    default androidx.compose.ui.unit.IntSize getSize() {
        return new androidx.compose.ui.unit.IntSize(0L);
    }
}
