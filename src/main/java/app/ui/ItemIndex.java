/*
 * Pairs a Fare with an int position so the two can be passed around as one immutable value.
 */
package app.ui;

import app.model2.Fare;

public final class ItemIndex {
    public final Fare item;
    public final int index;
    public ItemIndex(Fare item, int index) {
        this.item = item;
        this.index = index;
    }
}
