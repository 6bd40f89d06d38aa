package app.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import util.PhoneEditTextExt;
import util.XScrollView2;
import util.XSpinner;

/**
 * Mutable holder for the profile dialog's views. Nothing here assigns them, so each field is null
 * until set.
 */
public final class ProfileDialogViews {
	public Button cancelButton;
	public ViewGroup headerContainer;
	public PhoneEditTextExt phoneInput;
	public TextView phoneHint;
	public TextView errorView;
	public TextView hintView;
	public XSpinner countrySpinner;
	public ViewGroup emailContainer;
	public FrameLayout avatarContainer;
	public ViewGroup dividerContainer;
	public Button saveButton;
	public ViewGroup passwordContainer;
	public ViewGroup bodyContainer;
	public Button submitButton;
	public ViewGroup footerContainer;
	public TextView titleView;
	public XScrollView2 scrollView;
	public ViewGroup phoneContainer;
	public TextView countryLabel;
	public EditText nameInput;
}
