/*
 * Holds the views of one list row. The layout and three text views are passed to RowViews, and the
 * container, icon and extra view stay here; the constructor stores extraView as badgeView. EMPTY
 * is a shared zero-length array.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListRowHolder extends RowViews {
    public static final ListRowHolder[] EMPTY = new ListRowHolder[0];

    public final View container;
    public final ImageView iconView;
    public final View badgeView;

    public ListRowHolder(LinearLayout layout, View container, TextView primaryText, ImageView iconView, TextView secondaryText, TextView titleText, View extraView) {
        super(layout, primaryText, secondaryText, titleText);
        this.container = container;
        this.iconView = iconView;
        this.badgeView = extraView;
    }
}
