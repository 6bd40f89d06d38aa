/*
 * Binds DialogItem entries into icon-and-label rows for a spinner, reusing a recycled row's two
 * children when one is passed in. Items whose text is empty or "other" get a tinted icon, and
 * other items have their tint cleared; with showAlpha the alpha is also set to 1 or 0.8. Setters
 * run only when the value differs, and a null entry blanks the row.
 */
package app.ui;

import activities.BaseActivity;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.ColorResources;
import app.res.ids.LayoutRes;
import app.resolver.DialogItem;
import app.util2.TypefaceHelper;

public final class ShareTargetAdapter extends SpinnerAdapterBase {

	/**
	 * Created on first need from the themed context and then kept; showAlpha is final, so the
	 * chosen colour does not change afterwards.
	 */
	public ColorStateList tintList;
	public final boolean showAlpha;
	public final LayoutInflater inflater2;

	public ShareTargetAdapter(BaseActivity activity, ContextThemeWrapper context, DialogItem[] array, boolean showAlpha) {
		super(activity, 0, array, false);
		// Rows are inflated through the themed context passed in, not the activity.
		this.inflater2 = LayoutInflater.from(context);
		this.showAlpha = showAlpha;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, boolean dropDown) {
		TextView label;
		ViewGroup view;
		ImageView icon;
		if (convertView instanceof ViewGroup) {
			view = (ViewGroup) convertView;
			icon = (ImageView) view.getChildAt(0);
			label = (TextView) view.getChildAt(1);
		} else {
			final LayoutInflater inflater2 = this.inflater2;
			view = (ViewGroup) inflater2.inflate(LayoutRes.share_activity_item, parent, false);
			icon = (ImageView) view.getChildAt(0);
			label = (TextView) view.getChildAt(1);
			// Only freshly inflated rows get the typeface reset; recycled rows had it applied when
			// they were first inflated.
			TypefaceHelper.resetRegularTypeface(label);
		}
		final String caption;
		DialogItem di = (DialogItem) getEntry(position);
		if (di == null) {
			if (icon.getDrawable() != null) {
				icon.setImageDrawable(null);
			}
			if (label.length() > 0) {
				label.setText("");
			}
		} else {
			icon.setImageDrawable(di.getIcon());
			String category = di.getText();
			final boolean showAlpha = this.showAlpha;
			// The match is case-insensitive, so "Other" also takes the tint.
			if (category.length() == 0 || "other".equalsIgnoreCase(category)) {
				ColorStateList tintList = this.tintList;
				if (tintList == null) {
					ContextThemeWrapper context = this.context;
					tintList = context.getResources().getColorStateList(
							showAlpha ? ColorResources.subtle_white : ColorResources.subtle,
							context.getTheme());
					this.tintList = tintList;
				}
				if (icon.getImageTintList() != tintList) {
					icon.setImageTintList(tintList);
				}
				if (showAlpha && icon.getAlpha() != 1) {
					icon.setAlpha(1);
				}
			} else {
				if (icon.getImageTintList() != null) {
					icon.setImageTintList(null);
				}
				if (showAlpha && icon.getAlpha() != 0.8F) {
					icon.setAlpha(0.8F);
				}
			}
			// The label shows getCode, not the text used for the tint test, and an empty code
			// clears the label.
			caption = di.getCode();
			if (caption.length() == 0) {
				if (label.length() > 0) {
					label.setText("");
				}
			} else if (!caption.contentEquals(label.getText())) {
				label.setText(caption);
			}
		}
		return view;
	}
}
