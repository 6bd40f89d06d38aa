package app.carinput;

/**
 * The digit keys of the plate keypad, row by row; an empty place is null. The letters of a plate come from its
 * format's own keys.
 */
public final class KeyLayouts {
    private KeyLayouts() {
    }

    /** Three columns: 1 to 9, then 0 in the middle of the last row. */
    public static final String[] PORTRAIT = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", null};

    /** Four columns: 1 to 9 and 0 in order. */
    public static final String[] LANDSCAPE = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", null, null};
}
