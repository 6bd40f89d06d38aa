/*
 * ArrayAdapter of AppEntry rows for navigator-choice lists, with three layouts fixed at
 * construction: share style, plain, or checkable. In the checkable layout, the entry whose
 * versionCode equals selectedValue is checked. getView reuses a ViewGroup's tagged holder or
 * inflates and tags a new one, then maps the entry's status to clickability, enabled state and
 * icon. The ImageView tag records the resource last set, and labels resolved from appId are stored
 * back on the entry.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import app.util2.ErrorReporter;
import app.model2.AppEntry;
import app.res.ids.DrawableResources;
import app.res.ids.LayoutRes;

public final class NavigatorAdapter extends ArrayAdapter {

    /**
     * Boxed once and held statically, so comparing these instances against the icon tag by
     * reference is reliable.
     */
    public static final Integer downloadSubtleIcon =
	    new Integer(DrawableResources.download_subtle_white);
    public static final Integer downloadIcon =
	    new Integer(DrawableResources.download);

    public final boolean checkable;
	public final boolean shareStyle;
	public final LayoutInflater inflater;
    public final ContextThemeWrapper context;
	public final boolean darkTheme;
    public final int selectedValue;

    /**
     * Plain or share-style list: never checkable, with selectedValue 0.
     */
    public NavigatorAdapter(final ContextThemeWrapper context,
    		final AppEntry[] entries,
    		final boolean shareStyle,
    		final boolean darkTheme) {
		super(context, 0, entries);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
        this.checkable = false;
        this.selectedValue = 0;
	    this.shareStyle = shareStyle;
	    this.darkTheme = darkTheme;
	}

    /**
     * Checkable list: never share style.
     */
    public NavigatorAdapter(final ContextThemeWrapper context,
            final AppEntry[] entries,
			final int selectedValue, 
			final boolean darkTheme) {
		super(context, 0, entries);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
        this.checkable = true;
		this.selectedValue = selectedValue;
		this.shareStyle = false;
		this.darkTheme = darkTheme;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final AppEntry entry =
			(AppEntry)getItem(position);
		final TextView title;
		final ImageView icon;
		final View view;
		final boolean setEnabled;
		if (!this.shareStyle) {
			if (!this.checkable) {
				StatusViewHolder holder2;
				// A null or non-ViewGroup convertView gets a freshly inflated row.
				if (!(convertView instanceof ViewGroup)) {
					view = this.inflater.inflate(LayoutRes.dialog_navigator_item, parent, false);
					holder2 = new StatusViewHolder(view);
                    view.setTag(holder2);
				}
				else {
					view = convertView;
					final Object holderTag =
		    			((ViewGroup)view).getTag();
					holder2 =
						(holderTag instanceof StatusViewHolder) ? (StatusViewHolder)holderTag : null;
					// A recycled row tagged with another holder type gets a new holder, which
					// replaces its tag.
					if (holder2 == null) {
						holder2 = new StatusViewHolder(convertView);
						((ViewGroup)view).setTag(holder2);
					}
				}
				if (entry == null) {
					ErrorReporter.setVisibility(View.GONE, holder2.comment);
				}
				else {
					holder2.bind(entry);
				}
				title = holder2.title;
				icon = holder2.icon;
				// In the plain layout, titles of status 0 and 3 rows are shown disabled; the other
				// layouts enable them.
				setEnabled = false;
			}
			else {
				CheckableViewHolder holder;
				if (!(convertView instanceof ViewGroup)) {
				 	view = this.inflater.inflate(LayoutRes.dialog_navigator_preference_item, parent, false);
					holder = new CheckableViewHolder(view);
					view.setTag(holder);
				}
				else {
					view = convertView;
					final Object holderTag =
		    			((ViewGroup)view).getTag();
					holder = (holderTag instanceof CheckableViewHolder) ? (CheckableViewHolder)holderTag : null;
					       
					if (holder == null) {
						holder = new CheckableViewHolder(convertView);
						((ViewGroup)view).setTag(holder);
					}
				}

				final CheckedTextView preference =
	    			holder.checkedText;
				if (entry == null) {
		    		preference.setChecked(false);
			    	preference.setEnabled(false);
    				ErrorReporter.setVisibility(View.GONE, holder.comment);
	    		}
		    	else {
			    	// Checked when versionCode matches selectedValue; status 2 entries cannot be
			    	// chosen.
			    	preference.setChecked((entry.versionCode == this.selectedValue));
    				preference.setEnabled((entry.status != 2));
	    			holder.bind(entry);
		    	}
				title = holder.title;
				icon = holder.icon;
				setEnabled = true;
			}
		}
		else {
			IconTitleHolder holder;
			if ((convertView instanceof ViewGroup)) {
				view = convertView;
				final Object holderTag =
	    			((ViewGroup)view).getTag();
				holder =
					(holderTag instanceof IconTitleHolder) ? (IconTitleHolder)holderTag : null;
				if (holder == null) {
					holder = new IconTitleHolder(convertView);
					((ViewGroup)view).setTag(holder);
				}
			}
			else {
				view = this.inflater.inflate(LayoutRes.share_activity_item, parent, false);
				holder = new IconTitleHolder(view);
				view.setTag(holder);
			}
			title = holder.title;
			icon = holder.icon;
			setEnabled = true;
		}
		// A null entry clears the icon and title, touching each only when it is not already empty.
		if (entry == null) {
			if (icon.getDrawable() != null) {
				icon.setImageDrawable(null);
				icon.setTag(null);
			}
			if (title.length() > 0) {
				title.setText("");
			}
		}
		else {
			final boolean darkTheme =
			    this.darkTheme;
			// Status 0 and 3 show the download icon (the subtle variant in dark theme) on a
			// non-clickable row. Status 2 disables the row, leaves it clickable and hides the
			// icon. Every other status shows the entry's own icon.
			switch (entry.status) {
        		case 0:
	    		case 3: {
	    			view.setClickable(false);
		    		view.setEnabled(true);
			    	title.setEnabled(setEnabled);
				    ErrorReporter.setVisibility(View.VISIBLE, icon);
	    			final Integer rid =
		    			darkTheme ? downloadSubtleIcon : downloadIcon;
			    	// setImageResource is skipped when the tag already holds this icon.
			    	if (icon.getTag() != rid) {
				    	icon.setImageResource(rid.intValue());
					    icon.setTag(rid);
    				}
	    		}
		    	break;
			    case 2: {
    				view.setClickable(true);
	    			view.setEnabled(false);
		    		title.setEnabled(false);
			    	ErrorReporter.setVisibility(View.GONE, icon);
    			}
	    		break;
		    	default:
			    view.setClickable(false);
    			view.setEnabled(true);
	    		title.setEnabled(true);
		    	ErrorReporter.setVisibility(View.VISIBLE, icon);
			    final Drawable drawable = entry.iconWithAlpha(darkTheme);
    			if (icon.getDrawable() != drawable) {
	    			icon.setImageDrawable(drawable);
		    		// Clearing the tag makes a later status 0 or 3 bind to this view set the
		    		// download icon again.
		    		icon.setTag(null);
			    }
    		}
	    	// Resolved from appId once and stored on the entry for later binds.
	    	String info = entry.label;
		    if (info == null) {
		    	final ContextThemeWrapper context =
			    	this.context;
    			info = context.getString(entry.appId);
    			entry.label = info;
    	    }
	        // setText is skipped when the title already shows this label.
	        if (!info.contentEquals(title.getText())) {
                title.setText(info);
            }
	    }
		return view;
	}
}
