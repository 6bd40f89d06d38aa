/*
 * Holds the four views of one order item row, title and subtitle text, an icon and an action
 * button, all fixed at construction.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import util.LargeFontCondensedButton;

public final class OrderItemHolder {

	public final TextView title;
	public final TextView subtitle;
	public final ImageView icon;
	public final LargeFontCondensedButton actionButton;

	public OrderItemHolder(TextView title, TextView subtitle, ImageView icon, LargeFontCondensedButton actionButton) {
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this.actionButton = actionButton;
	}

}
