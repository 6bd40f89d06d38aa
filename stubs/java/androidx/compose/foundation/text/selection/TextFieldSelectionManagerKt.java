package androidx.compose.foundation.text.selection;

/** Stand-in for Compose's TextFieldSelectionManagerKt (foundation): the members its callers use. */
public class TextFieldSelectionManagerKt {
    /** Maps a Handle's ordinal to its branch: 1 Cursor, 2 SelectionStart, 3 SelectionEnd. */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$androidx$compose$foundation$text$Handle = {1, 2, 3};
    }
}
