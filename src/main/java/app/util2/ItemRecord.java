package app.util2;

/**
 * Plain mutable record; the label is null and both indices are 0 until assigned.
 */
public final class ItemRecord {

    /**
     * Label to display.
     */
    public String label;

    /**
     * Relative column index.
     */
    public int columnIndex;

    /**
     * Relative row index.
     */
    public int rowIndex;
}
