/*
 * Handles the server's reply to adding a phone number on AddPhoneActivity. It re-enables the form
 * and sets the activity result, and on success shows a multi-choice dialog of sections for the new
 * phone. The constructor registers PhoneListBase as the expected response type, and onResult casts
 * to it. Static App state decides which buttons are enabled and which section starts checked:
 * lastPhone, lastPhoneTime, phoneRequestTime and the showPhone flags. When the activity's
 * viewHolder is null, the activity is finished and nothing else happens.
 */
package app.ui;

import activities.AddPhoneActivity;
import activities.BaseActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.os.SystemClock;
import android.widget.EditText;
import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import app.App;
import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.TelemetryCollector;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.model2.PhoneListBase;
import app.model2.PhoneNumber;
import app.res.ids.StringRes;
import util.PhoneEditTextExt;

public final class AddPhoneCallback extends PendingRequest {

    public final AddPhoneActivity activity37;
    public final String phone;
    public final boolean editable;

    public AddPhoneCallback(final AddPhoneActivity activity,
            final String phone,
    		final boolean editable) {
		super(activity, PhoneListBase.class, true);
		this.activity37 = activity;
		this.phone = phone;
		this.editable = editable;
	}

	@Override
	public final void onResult(final Object response0, final ConfigData configData) {
	    final PhoneListBase response =
		    (PhoneListBase)response0;
		final String phone =
		    this.phone;
		final boolean editable =
    		this.editable;
		final AddPhoneActivity activity37 =
		    this.activity37;
        final ViewRefs holder;
		// A null viewHolder means the views are gone, so the else branch only finishes the
		// activity.
		if ((holder = activity37.viewHolder) != null) {
		    activity37.setProgressVisibility(false);
	        final PhoneEditTextExt phoneView =
		        holder.phone;
	        // The phone field is re-enabled only when the request was built as editable; otherwise
	        // its state is left as is.
	        if (editable) {
		        phoneView.setEnabled(true);
		    }
    		final String phone0 =
	    		App.lastPhone;
	        // Get-password is enabled when no last phone is stored or the field differs from it;
	        // for the same number it waits until elapsedRealtime reaches lastPhoneTime. Example:
	        // lastPhone "123", field "123", lastPhoneTime 5000, now 4000 gives a disabled button.
	        holder.getPasswordButton.setEnabled(((phone0 == null) || (phone0.length() == 0) || (!phone0.contentEquals(phoneView.getText()))) ? true : (SystemClock.elapsedRealtime() >= App.lastPhoneTime));
	        final EditText passwordView =
		        holder.password;
		    passwordView.setEnabled(true);
    		holder.noPasswordButton.setEnabled(true);
	    	// Add is enabled only when both the phone and the password are non-empty.
	    	holder.addButton.setEnabled(((phoneView.length() <= 0) || (passwordView.length() <= 0)) ? false : true);
    		// When notifyOnChange is false or the response is null, the else branch saves the
    		// config and returns RESULT_OK without any message.
    		if (configData.notifyOnChange && (response != null)) {
				final PhoneNumber[] result = response.getPhones();
			    // The phones go back under "result" only when the array is non-empty; otherwise
			    // the result carries no extras.
			    if ((result != null) && (result.length != 0)) {
		        	final Intent intent =
				        new Intent();
    				intent.putExtra("result", (Parcelable[])result);
	    			activity37.setResult(BaseActivity.RESULT_OK, intent);
		    	}
			    else {
    				activity37.setResult(BaseActivity.RESULT_OK);
	    		}
    			final String message =
		    		response.message;
		    	final int success =
			    	response.success;
		    	// On success the stored request time and the "next_get_password" preference are
		    	// cleared, then the server message or a default toast is shown.
		    	if (success > 0) {
                    App.phoneRequestTime =
                        0L;
			    	PrefsBundleSync.prefsHolder.remove2(activity37, "next_get_password");
	    			if ((message == null) || (message.length() == 0)) {
				    	ToastUtils.showToastRes(activity37, StringRes.PhoneAdded, false);
    				}
	    			else {
		    			ToastUtils.showToastText(activity37, message, false);
			    	}
				    final int[] sections =
    					BaseActivity.getSectionIds(App.sectionKey);
	    			// Existing dialogs are dismissed before the sections dialog is built.
	    			activity37.dismissDialogs();
		    		try {
					    final Resources resources =
                            activity37.getResources();
					    final XAlertDialog.Builder builder0 =
    						activity37.createDialogBuilder(0);
	    			    final XAlertController.AlertParams params =
		    				builder0.getParams();
				    	params.setTitle(resources.getString(StringRes.DialogPhoneTitleFmt, new Object[]{ ErrorReporter.formatPhone(phone)} ));
    					final CharSequence[] sections2 =
	    					(CharSequence[])activity37.getStrings(sections);
		    			final boolean[] checked =
			    			new boolean[sections.length];
				    	final int lastIndex =
					    	sections.length - 1;
				    	// only the last section may start checked
    					for (int i = 0; i < checked.length; ++i) {
	    					boolean c;
		    				if (i == lastIndex) {
                                // For three sections this gives {false, false, c}, where c is true
                                // only when both showPhoneAvailable and showPhone are set.
                                c = App.showPhoneAvailable && App.showPhone;
			    			}
				    		else {
					    		c = false;
					    	}
						    checked[i] = c;
    					}
	    				params.setItems(sections2);
		    			params.setOnMultiChoiceListener(null);
			    		params.setCheckedItems(checked);
				    	params.setMultiChoice(true);
    					// Continue hands the section ids, the same checked array, the phone and
    					// mode 2 to MultiDialogClickListener.
    					builder0.setPositiveButton(StringRes.Continue, new MultiDialogClickListener(activity37, sections, checked, phone, 2));
	    				// Back and outside taps cannot cancel the dialog, so it closes through its
	    				// button.
	    				params.setCancelable(false);
		    			final XAlertDialog dialog = builder0.create();
			    		activity37.currentDialog = dialog;
				    	AppHelpers.setupDialogList(dialog, false);
				    }
				    catch (final Throwable error) {
                        ErrorReporter.logError(error);
                        activity37.finish();
				    }
			    }
    			else if ((message == null) || (message.length() == 0)) {
                    ToastUtils.showToastRes(activity37, StringRes.CanNotAddPhone, false);
    			}
	    		else {
			    	activity37.showMessage(message);
    			}
	    	}
		    else {
			    TelemetryCollector.saveConfig(activity37, configData);
    			activity37.setResult(BaseActivity.RESULT_OK);
	    	}
		}
    	else {
	    	activity37.finish();
		}
	}
}
