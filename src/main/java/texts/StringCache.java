package texts;

/** Texts read from resources once and kept for the list rows that show them again and again. */
public final class StringCache {
    /** "No" of a price row without a label. */
    public static String noLabel;

    /** "from" with a no-break space, before a tariff's lowest price. */
    public static String fromNbsp;
}
