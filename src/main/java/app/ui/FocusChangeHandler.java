/*
 * One focus listener used for three screens. The mode decides how the three constructor objects
 * are cast and what happens when the view gains focus: a scroll in mode 0, a checkbox plus a
 * phone-field attach in mode 1, and a RegisterActivity scroll otherwise. Losing focus does nothing
 * in any mode.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;
import activities.RegisterActivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util2.ErrorReporter;
import util2.PhoneEditText;

import util.PhoneEditTextExt;
import util.XScrollView2;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final KeyEvent.Callback callback;
    public final TextView view;
    public final KeyEvent.Callback secondCallback;
    public final int mode;

    public FocusChangeHandler(KeyEvent.Callback callback, TextView view, KeyEvent.Callback secondCallback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
        this.secondCallback = secondCallback;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Mode 0 expects XScrollView2, PhoneEditTextExt and Button. Mode 1 expects CheckBox,
        // PhoneEditTextExt and BalanceActivity. Any other mode expects RegisterActivity, TextView
        // and View. A mismatch throws ClassCastException on the first focus change.
        switch (mode) {
            case 0:
                XScrollView2 xScrollView = (XScrollView2) callback;
                PhoneEditTextExt phoneEditText = (PhoneEditTextExt) view;
                Button positiveButton = (Button) secondCallback;

                if (hasFocus) {
                    ErrorReporter.scrollIntoView(xScrollView, phoneEditText, positiveButton);
                }
                return;
            case 1:
                CompoundButton compButton = (CheckBox) callback;
                PhoneEditTextExt activityPhoneEditText = (PhoneEditTextExt) view;
                BaseActivity activity = (BalanceActivity) secondCallback;

                if (hasFocus) {
                    // The box is checked before PhoneEditText.attach runs with the activity's
                    // darkTheme setting.
                    compButton.setChecked(true);
                    PhoneEditText.attach(activityPhoneEditText, activity, activity.darkTheme);
                }
                return;
            default:
                RegisterActivity registerActivity = (RegisterActivity) callback;
                TextView textView = view;
                View linearLayout = (View) secondCallback;

                if (hasFocus) {
                    // The scroll target is the focused field together with its containing view,
                    // which is passed as the second callback.
                    registerActivity.scrollToField(textView, linearLayout);
                }
                return;
        }
    }
}
