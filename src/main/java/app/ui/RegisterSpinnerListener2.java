/*
 * Selection listener for two RegisterActivity spinners, chosen by constructor. Mode 0, holding a
 * spinner and a Disposable loader, resets the city spinner and loads the city list for the chosen
 * City's id. Mode 1, holding the form views, rebuilds the nickname example from the chosen
 * nickname and the car form's brand, model, colour and licence number. Each mode consumes a static
 * suppress flag on RegisterActivity to skip the normal handling of one selection event. Mode 1
 * reuses the StringBuilder in extra for every call.
 */
package app.ui;

import activities.RegisterActivity;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import app.connection.City;
import app.connection.Disposable;
import app.tasks.MaskFormatter;
import app.tasks.MaskUtils;
import app.util2.ErrorReporter;
import app.util2.AdPosition;
import java.util.regex.Matcher;
import app.res.ids.StringRes;
import unnamed.PatternHolder;
import util.XSpinner;
import kotlin.collections.ArraysKt;

public final class RegisterSpinnerListener2 implements AdapterView.OnItemSelectedListener {

    public final RegisterActivity activity;
    public final Object holder;
	public final Object extra;
	public final int mode;

    // nickname spinner: builds the nickname example from the car form
    public RegisterSpinnerListener2(final RegisterActivity activity,
            final RegisterFormViews views) {
        this.mode = 1;
        this.activity = activity;
        this.holder = views;
        // The builder is cleared and refilled on each mode 1 selection.
        this.extra = new StringBuilder();
    }

    private final void ignoreNothingSelected(final AdapterView parent) {}

	@Override
	public final void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
	    switch (this.mode) {
        case 0: {
	        // A suppressed event only clears the flag, yet the disabling at the end of this case
	        // still runs.
	        if (RegisterActivity.citySpinnerSuppressed) {
                RegisterActivity.citySpinnerSuppressed = false;
            }
    		else if ((position > 0) && (position < parent.getCount())) {
			    final Object item =
				    parent.getItemAtPosition(position);
    			final City item2 =
	    			(item instanceof City) ? (City)item : null;
		    	final RegisterActivity activity =
			    	this.activity;
    			final RegisterFormViews holder =
	    			activity.formViews;
		    	if ((item2 != null) && (holder != null)) {
			    	// The selected index and the city spinner are reset to 0 before the list for
			    	// item2.id is loaded.
			    	activity.selectedIndex = 0;
    				final XSpinner cities =
	    				holder.city;
		    		cities.setEnabled(true);
			    	cities.setSelection(0);
    				activity.loadCityList(holder, (Disposable)this.extra, item2.id);
	    		}
		    	// Runs for any in-range positive position, even when the item is not a City.
		    	activity.refreshFields(true);
		    }
    		if (position > 0) {
	    		// Here holder is the spinner given to the constructor; any positive position
	    		// disables it, suppressed or not.
	    		ErrorReporter.setEnabled((View)this.holder, false);
		    }
		}
		break;
	    default: {
    		final Object item =
			    parent.getSelectedItem();
		    final String item2 =
			    (item instanceof String) ? (String)item : null;

    		 final boolean suppressed =
			    RegisterActivity.nicknameSpinnerSuppressed;
	    	final RegisterActivity activity =
		    	this.activity;
		    // A suppressed event does not record the nickname, but the example below is still
		    // rebuilt.
		    if (suppressed) {
                RegisterActivity.nicknameSpinnerSuppressed = false;
            }
	    	else if ((position >= 0) && (position < parent.getCount())) {
    			 // Counted once for each accepted selection.
    			 ++SimpleActivity.savedTagH;
	    		if ((item2 != null) && (item2.length() != 0)) {
		    		activity.selectedNickname = item2;
			    }
    			activity.refreshFields(false);
	    	}
			final Object item5 =
			    this.holder;
		    final TextView example =
			    ((RegisterFormViews)item5).nicknameExample;
    		final TextView note =
	     		((RegisterFormViews)item5).nicknameNote;
	    	final TextView head=
		    	((RegisterFormViews)item5).nicknameExampleHead;
    		// A non-empty nickname shows the heading and example and hides the note; otherwise the
    		// reverse.
    		if ((item2 != null) && (item2.length() != 0)) {
			    ErrorReporter.setVisibility(View.VISIBLE, head);
    			ErrorReporter.setVisibility(View.VISIBLE, example);
			    ErrorReporter.setVisibility(View.GONE, note);
			    final SearchBarController carForm =
			    ((RegisterFormViews)item5).carForm;
    			final TextView brandView =
	    			(TextView)carForm.titleView;
		    	final TextView modelView =
			    	(TextView)carForm.progressView;
    			final TextView colorView =
	    			(TextView)carForm.clearButton;
		    	final TextView licenseView =
			    	(TextView)carForm.backIcon;
    			final CharSequence brand =
	    			brandView.getText();
		    	final CharSequence model =
			    	(modelView.getTag() != null) ? null : modelView.getText();
    			final CharSequence color =
	    			colorView.getText();
                final StringBuilder carModel = (StringBuilder)this.extra;
				carModel.setLength(0);
		    	// Brand first, then the model only when the brand view has no tag, then the
		    	// colour. An empty brand adds nothing, so brand "A", model "B", colour "C" gives
		    	// "A B C".
		    	if ((brand != null) && (brand.length() != 0)) {
			    	carModel.append(brand);
    				if ((brandView.getTag() == null) && ((model != null) && (model.length() != 0))) {
	    				carModel.append(' ');
		    			carModel.append(model);
			    	}
				    if ((color != null) && (color.length() != 0)) {
    					carModel.append(' ');
	    				carModel.append(color.toString());
		    		}
			    }
			    Matcher matcher =
				    PatternHolder.getMatcher();
		    	CharSequence carLabel;
		    	    final CharSequence licNumber =
    		    	licenseView.getText();
				// Matches of the PatternHolder pattern are removed from the licence number; with
				// no match the raw text is kept.
				matcher.reset(licNumber);
				if (matcher.find()) {
			    	carLabel = matcher.replaceAll("");
    			}
	    		else {
		    		carLabel = licNumber;
			    }
		    	if (carLabel.length() > 0) {
			    	MaskFormatter prefix = null;
    				final Object item41 =
	    				licenseView.getTag();
		    		final String country =
			    		(item41 instanceof String) ? (String)item41 : null;
    				MaskFormatter[] countries =
	    				MaskUtils.getCountries();
		    		// With no country tag countries[0] is used. Otherwise the search runs from the
		    		// last index down to 1 for a formatter whose aliases contain the tag. Index 0
		    		// is not searched, so a tag found nowhere leaves prefix null and appends no
		    		// licence parts.
		    		if ((country == null) || (country.length() == 0)) {
			    		prefix = countries[0];
				    }
    				else {
	    				final int j =
		    				ArraysKt.getLastIndex(countries);
					    for (int i = j; i > 0; --i) {
    						final MaskFormatter country3 =
	    						countries[i];
		    				final String[] prefix3 =
			    				country3.aliases;
				    		if ((prefix3 != null) &&
					    	        (ArraysKt.indexOf(prefix3, country) >= 0)) {
    							prefix = country3;
	    						break;
		    				}
			    		}
				    }
    				if (prefix != null) {
	    				matcher = prefix.getCachedMatcher();
		    			if (matcher != null) {
			    			matcher.reset(carLabel);
				    		if (matcher.find()) {
					    		final int groupCount =
						    		matcher.groupCount();
    							// Each captured group with a non-empty span is appended after a
    							// space; groups that did not take part report start -1 and are
    							// skipped.
    							for (int i = 1; groupCount >= i; ++i) {
	    							final int start =
		    							matcher.start(i);
			    					if (start >= 0) {
				    					final int end = matcher.end(i);
					    				if (end > start) {
						    				carModel.append(' ');
							    			carModel.append(carLabel, start, end);
								    	}
								    }
    								if (i == groupCount) {
	    								break;
		    						}
			    				}
				    		}
				        }
    		        }
	    		}
		    	final Resources resources =
			    	activity.getResources();
    			final String name =
	    			resources.getString(StringRes.CompanyName);
		    	final String craft =
			    	carModel.toString();
    			final int gender =
	    			(item2.charAt(item2.length() - 1) == ' ') ? StringRes.NicknameExampleFemaleFmt : StringRes.NicknameExampleMaleFmt;
		    	final Matcher firstMatcher =
			    	AdPosition.getFirstMatcher();
                // Matches of the AdPosition pattern are removed from the nickname before
                // formatting.
                firstMatcher.reset(item2);
				final String nickname =
				    (firstMatcher.find()) ? firstMatcher.replaceAll("") : item2;
    			// Format arguments, in order: company name, nickname, car text.
    			example.setText(resources.getString(gender, new Object[]{name, nickname, craft }));
		    }
    		else {
			    ErrorReporter.setVisibility(View.GONE, head);
    			ErrorReporter.setVisibility(View.GONE, example);
			    ErrorReporter.setVisibility(View.VISIBLE, note);
    		}
		}
		
        }
	}

	@Override
	public final void onNothingSelected(final AdapterView parent) {
	    // Mode 0 ignores an empty selection. Mode 1 hides the example and its heading and shows
	    // the note.
	    switch (this.mode) {
	    case 0: {
	        // do nothing
		}
		break;
	    default: {
		    final TextView head =
			    ((RegisterFormViews)this.holder).nicknameExampleHead;
    		final TextView example =
	    		((RegisterFormViews)this.holder).nicknameExample;
		    final TextView note =
			    ((RegisterFormViews)this.holder).nicknameNote;
    		ErrorReporter.setVisibility(View.GONE, head);
	    	ErrorReporter.setVisibility(View.GONE, example);
		    ErrorReporter.setVisibility(View.VISIBLE, note);
    	}
		
        }
	}

    // city spinner: reloads the city list for the chosen item
    public RegisterSpinnerListener2(final RegisterActivity activity,
            final XSpinner spinner,
			final Disposable loader) {
	    // Mode 0 keeps the city spinner in holder and the list loader in extra.
	    this.mode = 0;
        this.activity = activity;
		this.holder = spinner;
		this.extra = loader;
    }
}
