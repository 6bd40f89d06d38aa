package androidx.compose.ui.input.pointer;

/** Stand-in for Compose's PointerInputScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface PointerInputScope extends androidx.compose.ui.unit.Density {
}
