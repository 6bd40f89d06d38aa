/*
 * Serves several unrelated click actions through one listener, where kind decides how the three
 * stored objects are cast and used. Kinds 0 and 1 tick a checkbox and open the soft keyboard on a
 * text field on the balance screen. Kind 2 passes a text view and a view to the register screen's
 * selector handler. Kind 3 toggles the upcoming-maneuvers list, and any other kind shows a frame
 * and hides the maneuver panel content. The two map kinds store their choice both in an App static
 * and in preferences.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;
import activities.RegisterActivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.App;
import app.navigation.ManeuverPanelBinding;
import app.tasks.PrefsBundleSync;
import app.util2.ErrorReporter;

import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuversList;

import kotlin.jvm.internal.Ref.ObjectRef;

import util.PhoneEditTextExt;
import app.AppState;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind: a CheckBox, an ObjectRef holding a CheckBox, a RegisterActivity, a
     * MapboxManeuversList or a FrameLayout.
     */
    public final Object view;
    /**
     * For kind 2 this holds a TextView, not an activity.
     */
    public final KeyEvent.Callback activity;
    public final Object extra;

    public final int kind;

    public ViewClickListener(Object view, KeyEvent.Callback activity, Object extra, int kind ) {
        this.kind = kind;
        this.view = view;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object extra = this.extra;
        KeyEvent.Callback activity = this.activity;
        Object view = this.view;
        // Each case casts the fields to the types it expects, so building the listener with the
        // wrong objects for its kind throws ClassCastException on the first click.
        switch (kind){
            case 0:{
                CheckBox checkbox = (CheckBox)view;
                BalanceActivity balanceActivity = (BalanceActivity)activity;
                PhoneEditTextExt phoneEditText = (PhoneEditTextExt) extra;
                Integer id = BalanceActivity.buyShiftsTag;
                checkbox.setChecked(true);
                balanceActivity.showSoftInput(phoneEditText);
                return;
            }
            case 1:{
                // The checkbox is read through the ObjectRef at click time, so it may be assigned
                // after this listener is created.
                ObjectRef holder = (ObjectRef)view;
                BalanceActivity balanceActivity = (BalanceActivity)activity;
                EditText editText = (EditText) extra;
                ((CheckBox)holder.element).setChecked(true);
                balanceActivity.showSoftInput(editText);
                return;
            }
            case 2 : {
                RegisterActivity registerActivity = (RegisterActivity)view;
                TextView textView = (TextView) activity;
                View v_extra = (View) extra;
                boolean abc  = RegisterActivity.experienceSpinnerSet;
                registerActivity.onSelectorClicked(textView, v_extra);
                return;
            }
            case 3 :{
                MapboxManeuversList mapboxManeuversList = (MapboxManeuversList)view;
                BaseActivity baseActivity = (BaseActivity)activity;
                View v_extra = (View) extra;
                // The list's current visibility decides which way the toggle goes. The extra view
                // turns to 180 degrees while the list is shown and back to 0 when hidden, and
                // upcoming_maneuvers is saved to match.
                if (mapboxManeuversList.getVisibility() == View.VISIBLE) {
                    mapboxManeuversList.setVisibility(View.GONE);
                    String k = AppState.cachedKey;
                    App.upcomingManeuvers = false;
                    PrefsBundleSync.prefsHolder.getEditor(baseActivity).putBoolean("upcoming_maneuvers", false).apply();
                    v_extra.setRotation(0.0f);
                } else {
                    mapboxManeuversList.setVisibility(View.VISIBLE);
                    String k = AppState.cachedKey;
                    App.upcomingManeuvers = true;
                    PrefsBundleSync.prefsHolder.getEditor(baseActivity).putBoolean("upcoming_maneuvers", true).apply();
                    v_extra.setRotation(180.0f);
                }
                return;
            }
            default:{
                FrameLayout frameLayout = (FrameLayout)view;
                BaseActivity baseActivity = (BaseActivity)activity;
                ManeuverPanelBinding prev = (ManeuverPanelBinding) extra;
                // The frame is shown and the panel content hidden, with maneuver_panel saved as
                // false in both App and preferences.
                ErrorReporter.setVisibility(View.VISIBLE, frameLayout);
                App.maneuverPanel = false;
                PrefsBundleSync.prefsHolder.getEditor(baseActivity).putBoolean("maneuver_panel", false).apply();
                ErrorReporter.setVisibility(View.GONE, (CardView) prev.content);
            }
        }
    }

}
