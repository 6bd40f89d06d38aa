/*
 * Handles a pick in one of two lists of an AdListActivity, chosen by mode. A nonzero mode reads
 * the position as an ad in adAdapter and opens AdActivity for it. Mode 0 reads it as a category in
 * categoryAdapter. It makes that category current, shows its ads and saves the category list's
 * scroll state. Negative positions, missing adapters and null entries end the call without effect.
 */
package app.ui;

import activities.AdActivity;
import activities.AdListActivity;

import android.content.Intent;
import android.widget.AbsListView;

import ads.AdItem;
import app.res.ids.StringRes;
import app.util2.CategoryList;
import app.util2.ClickActionObserver;

public final class AdListItemListener extends ClickActionObserver {

	public final int mode;

	public final AdListActivity activity;

	public AdListItemListener(AdListActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onItemPicked(int position) {
		CategoryList selection;
		AbsListView listView;
		if (mode != 0) {
			if (position < 0) {
				return;
			}
			selection = activity.adAdapter;
			if (selection == null) {
				return;
			}
			AdItem ad = (AdItem) selection.getEntry(position);
			if (ad == null) {
				return;
			}
			Intent intent = new Intent(activity, AdActivity.class);
			intent.putExtra("item", ad);
			app.model2.Product category = activity.currentCategory;
			if (category != null) {
				// A current category whose id is "0" adds only the "mine" flag. Any other category
				// is passed along with the ad.
				if ("0".equals(category.id)) {
					intent.putExtra("mine", true);
				} else {
					intent.putExtra("category", category);
				}
			}
			// The request code is 1. A false return means the screen did not start, so an error
			// message is shown instead.
			if (!activity.startActivityForResultSafe(1, intent)) {
				activity.showStringResource(StringRes.ErrorTryAgain);
			}
			return;
		}
		if (position < 0) {
			return;
		}
		selection = activity.categoryAdapter;
		if (selection == null) {
			return;
		}
		// Positions past the last category are dropped, and so are categories with an empty name.
		if (position >= selection.getEntryCount()) {
			return;
		}
		app.model2.Product product = (app.model2.Product) selection.getEntry(position);
		if (product == null) {
			return;
		}
		String name = product.getName();
		if (name == null || name.length() == 0) {
			return;
		}
		activity.needsRefresh = true;
		activity.setCurrentCategory(product);
		activity.showCategoryAds(product);
		listView = activity.categoryList;
		activity.listState = listView != null ? listView.onSaveInstanceState() : null;
	}
}
