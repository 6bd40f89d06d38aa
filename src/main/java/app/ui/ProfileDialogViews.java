/*
 * Holds twenty view references as plain public fields with no methods, so callers read and replace
 * them directly.
 */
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
 * Mutable holder for the login screen's views; LoginActivity2.onPostCreate sets each field, so
 * each is null until then.
 */
public final class ProfileDialogViews {
	public Button registerButton;
	public ViewGroup languageView;
	/**
	 * The phone field is the app's PhoneEditTextExt, while the password field is a plain EditText.
	 */
	public PhoneEditTextExt phoneField;
	public TextView passwordHint;
	public TextView blacklistedView;
	public TextView remindPasswordText;
	public XSpinner countrySpinner;
	public ViewGroup contentPane;
	public FrameLayout countryContainer;
	public ViewGroup toLoginPane;
	public Button loginButton;
	public ViewGroup loginPane;
	public ViewGroup container;
	public Button managerButton;
	public ViewGroup remindPasswordPane;
	public TextView restoreText;
	/**
	 * An XScrollView2, the same type ScrollAndClickRunnable scrolls before a registration click.
	 */
	public XScrollView2 scrollView;
	public ViewGroup managerUnreadPane;
	public TextView managerUnreadText;
	public EditText passwordField;
}
