package androidx.compose.foundation.text;

/** Stand-in for Compose's Handle (foundation): which selection handle is dragged. */
public enum Handle {
    Cursor,
    SelectionStart,
    SelectionEnd
}
