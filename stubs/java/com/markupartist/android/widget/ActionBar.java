// Stands in for com.markupartist.android.widget.ActionBar (android-actionbar, not on Maven Central): a title bar
// view with a home icon, a title, a progress indicator and a row of action items (e) on the right.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    /** An action item: its icon, its title (the item's description) and what a click does. */
    public interface Action {
        int getIconResId();

        int getTitleResId();

        void performAction(View view);
    }

    private final ImageView homeIcon;
    private final TextView titleView;
    /** A second, smaller line under the title (hidden until a screen fills it). */
    private final TextView title2View;
    private final ProgressBar progress;
    /** The row that holds the action items. */
    public final LinearLayout e;
    /** The home item (the icon at the start). */
    public final View d;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        homeIcon = new ImageView(context);
        homeIcon.setVisibility(GONE);
        addView(homeIcon, new LayoutParams(size, size));
        d = homeIcon;
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(size / 4, 0, size / 4, 0);
        titles.addView(titleView);
        title2View = new TextView(context);
        title2View.setSingleLine(true);
        title2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title2View.setPadding(size / 4, 0, size / 4, 0);
        title2View.setVisibility(GONE);
        titles.addView(title2View);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size / 2, size / 2));
        e = new LinearLayout(context);
        e.setOrientation(HORIZONTAL);
        addView(e, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** The second title line; null hides it. */
    public void setTitle2(CharSequence title) {
        title2View.setText(title);
        title2View.setVisibility(title == null ? GONE : VISIBLE);
    }

    public TextView getTitle2View() {
        return title2View;
    }

    /** Clears the title (a screen that shows its title in its own content). */
    public void c() {
        titleView.setText(null);
    }

    /** The home item's action: none here (the home icon only shows an icon). */
    public Object getHomeAction() {
        return null;
    }

    public void setIcon(int resId) {
        homeIcon.setImageResource(resId);
        homeIcon.setVisibility(VISIBLE);
    }

    public void setProgressVisibility(boolean visible) {
        progress.setVisibility(visible ? VISIBLE : GONE);
    }

    /** An icon button for the action at the end of the row; returns the button. */
    public View addAction(Action action) {
        ImageButton button = new ImageButton(getContext());
        if (action.getIconResId() != 0) button.setImageResource(action.getIconResId());
        if (action.getTitleResId() != 0) button.setContentDescription(getResources().getText(action.getTitleResId()));
        button.setBackground(null);
        button.setOnClickListener(action::performAction);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        e.addView(button, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        return button;
    }

    /** addView of a custom action: inflates the layout at the end of the row with the click listener; returns it. */
    public View a(int layoutResId, View.OnClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, e, false);
        view.setOnClickListener(listener);
        e.addView(view);
        return view;
    }
}
