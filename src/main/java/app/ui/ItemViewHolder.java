package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row's icon, two texts and container. Only position can change after construction.
 */
public final class ItemViewHolder {

	public final ImageView icon;
	public final TextView title;
	public final TextView subtitle;
	public final View container;
	public int position;
	
	public ItemViewHolder(ImageView ivIcon, 
			TextView tvTitle,
			TextView tvSub, 
			View container) {
		icon = ivIcon;
		title = tvTitle;
		subtitle = tvSub;
		this.container = container;
		
	}
}
