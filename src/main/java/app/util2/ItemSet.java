package app.util2;

import app.model2.ColorStyle;

/**
 * Plain holder; count is a field separate from items.length, so the two can differ.
 */
public final class ItemSet {

    /**
     * Total number of items.
     */
    public int count;

    /**
     * All items.
     */
    public ColorStyle[] items;
}
