/*
 * Holds the views of one list row together with its OrderViewHolder item; position is mutable and
 * stays null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public Integer position;
    public final OrderViewHolder item;
    public final View container;
    public final TextView label;

    public ItemViewHolder2(OrderViewHolder item, TextView label, View container) {
        this.item = item;
        this.label = label;
        this.container = container;
    }
}
