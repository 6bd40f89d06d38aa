/*
 * Adapter base that puts a disabled header row at position 0 ahead of the entries. List position p
 * shows entry p - 1, and the count grows by one.
 */
package app.ui;

import android.app.Activity;

public abstract class  HeaderListAdapter extends ThemedColorAdapter {

	public HeaderListAdapter(Activity context, int itemLayout, Object[] items, float textSize) {
		super(context, itemLayout, items, textSize);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final boolean isEnabled(int position) {
		return position > 0;
	}

	@Override
	public Object getItem(int position) {
		if (position == 0) {
			return null;
		}
		return getEntry(position - 1);
	}

	@Override
	public int getCount(int position) {
		return position + 1;
	}
}
