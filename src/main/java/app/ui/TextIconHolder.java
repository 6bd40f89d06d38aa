/*
 * Pairs a TextView label with an ImageView icon in one immutable holder.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextIconHolder {

	public final TextView label;

	public final ImageView icon;

	public TextIconHolder(TextView label, ImageView icon) {
		this.label = label;
		this.icon = icon;
	}
}
