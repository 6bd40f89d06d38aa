package androidx.compose.foundation.text.contextmenu.provider;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuDataProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuDataProvider {
    public long N0(androidx.compose.ui.layout.LayoutCoordinates coordinates) {
        return 0;
    }
}
