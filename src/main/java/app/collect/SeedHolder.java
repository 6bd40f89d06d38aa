package app.collect;

public abstract class SeedHolder {
    /**
     * Null until first read; set to EMPTY_STRING when the read is refused.
     */
    public static String sentinel;
    // A distinct instance, compared by identity to tell "no seed" from a real value.
    public static final String EMPTY_STRING = new String();
}
