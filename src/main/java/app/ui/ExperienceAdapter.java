/*
 * Adapter for the driving-experience list of RegisterActivity. Position 0 is a disabled header and
 * positions 1 to 52 are year labels built from plural resources. Each label is cached by position
 * in a SparseArray, and getView reuses a TextView, coloured and enabled according to
 * selectedState.
 */
package app.ui;

import activities.RegisterActivity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.sound.Constants;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.res.ids.PluralRes;
import app.res.ids.StringRes;

public final class ExperienceAdapter extends HeaderListAdapter {

    public final Resources resources;
    public final SparseArray cache =
	new SparseArray();

    public ExperienceAdapter(final RegisterActivity activity) {
	    super(activity, 2, Constants.EMPTY_STRING_ARRAY, (float)1.0d );
	    this.resources = activity.getResources();
	}
    
    @Override
	public final int getCount(final int position) {
	    // 53 rows: the header plus 52 options, whatever the argument.
	    return 53;
	}

	/**
	 * @param position index in the data set
	 * @param convertView view
	 * @param parent parent view
	 */
	@Override
	public final View getView(final int position,
	        final View convertView,
		    final ViewGroup parent,
		    final boolean disabled) {
		TextView view = null;
	    if (convertView instanceof TextView) {
		    view = (TextView)convertView;
	    }
		if (view == null) {
            try {
                // If creating the view fails, the error is logged and the cache cleared. The
                // context, cast to StateCallback, receives itemLayout, and a placeholder view is
                // returned instead.
                view = createItemView(parent, disabled);
            } catch (final Throwable error) {
        	    ErrorReporter.logError(error);
                cache.clear();
                final StateCallback callback =
                    (StateCallback)this.context;
                callback.setValue(this.itemLayout);
                return createPlaceholderView(parent);
            }
            // Text scaling is applied only to new views; recycled ones already carry it.
            TypefaceHelper.scaleWithRegularTypeface(textSize, view);
		}
		ColorStateList color = null;
		// While selectedState is set, options are disabled and drawn with subtleColors2.
		final boolean disabled2 = this.selectedState;
		if (position > 0) {
			String option = getItem(position);
			if (disabled2) {
				color = this.subtleColors2;
				view.setEnabled(false);
			}
			else {
				color = this.primaryColors;
				view.setEnabled(true);
			}
			if (option == null) {
				option = "";
			}
			view.setText(option);
		}
		else {
			if (disabled2) {
				color = this.subtleColors2;
			}
			else {
				color = this.subtleColors;
			}
			view.setText(StringRes.DrivingExperience);
			view.setEnabled(false);
		}
		// The colour is compared by reference, so setTextColor runs only when a different list is
		// assigned.
		if (color != null && color != view.getTextColors()) {
			view.setTextColor(color);
		}
		return view;
	}

	@Override
	public final String getItem(final int position) {
        // The header row and negative positions have no item.
        if (position <= 0) {
            return null;
        }
    	final SparseArray cache =
	    	this.cache;
    	String value2 =
    	    (String)cache.get(position);
        if (value2 == null) {
            final int value = position;
            final Resources resources =
                this.resources;
            int resource, count;
            // Position 1 uses a fixed "less than a year" string rather than a plural.
            if (value == 1) {
                resource = 0;
                count = 0;
                value2 = resources.getString(StringRes.ExperienceLessThanAYear);
            }
            else {
                // positions from 52 on use the "or more" plural
                if (value >= 52) {
                    // Position 51 gives count 50 with Experience_years, and position 52 also gives
                    // count 50 but with the "or more" plural.
                    resource = 1;
                    count = value - 2;
                }
                else {
                    resource = 0;
                    count =  value - 1;
                }
                value2 = resources.getQuantityString((resource != 0) ? PluralRes.Experience_years_or_more : PluralRes.Experience_years, count, Integer.valueOf(count));
            }
            // Cached so each label's resource lookup happens once until the cache is cleared.
            cache.put(position, value2);
        }
		return value2;
	}
}
