/*
 * Shared constant tables: two twelve-slot digit layouts with null gaps, two twelve-letter sets,
 * and the one StringBuilder the mask formatters reuse; isFeatureEnabled reads
 * CachedDigestLoader.sPaused.
 */
package app.tasks;

public abstract class FormatConstants {

    public static boolean isFeatureEnabled() {
        return CachedDigestLoader.sPaused;
    }

    public static final String[] DIGITS_ALT_A = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", null};
    public static final String[] DIGITS_ALT_B = new String[]{
            "1", "2", "3", null, "4", "5", "6", null, "7", "8", "9", "0"};
    public static final String[] CYRILLIC_PLATE_LETTERS = new String[]{
            "\u0410", "\u0412", "\u0415", "\u041a", "\u041c", "\u041d", "\u041e", "\u0420", "\u0421", "\u0422", "\u0423", "\u0425"};
    public static final String[] CYRILLIC_PLATE_LETTERS_ALT = new String[]{
            "\u0410", "\u0412", "\u0415", "\u0406", "\u041a", "\u041c", "\u041d", "\u041e", "\u0420", "\u0421", "\u0422", "\u0425"};
    /**
     * A single static builder: each user clears it with setLength(0) and turns it into a String
     * before the next use, so only one formatting call may use it at a time.
     */
    public static final StringBuilder sharedBuilder = new StringBuilder();
}
