// Stands in for the app's build of Material's TabLayout (com.google.android.material.tabs, material is an AAR):
// a horizontally scrolling strip (child 0) of tabs with custom views; a tap selects a tab and the listeners hear it.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class XTabLayout extends HorizontalScrollView {

    /** One frame of the selection indicator's slide: the strip is redrawn where the animator has it. */
    public static void a(XTabLayout layout, android.animation.ValueAnimator animator) {
        layout.invalidate();
    }

    public interface OnTabSelectedListener {
        /** previous: the tab selected before (null at first), selected: the tab now selected. */
        void onTabSelected(Tab previous, Tab selected, boolean fromUser);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab, boolean fromUser);
    }

    public static class Tab {
        XTabLayout parent;
        FrameLayout view;
        View customView;
        int position = -1;

        public Tab setCustomView(int layoutResId) {
            customView = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            view.removeAllViews();
            view.addView(customView);
            return this;
        }

        public Tab setCustomView(View custom) {
            customView = custom;
            view.removeAllViews();
            view.addView(customView);
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            if (parent != null) parent.selectTab(this, false);
        }
    }

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private Interpolator interpolator;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new FrameLayout(getContext());
        tab.view.setOnClickListener(v -> selectTab(tab, true));
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, selected == null);
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected) selectTab(tab, false);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getContentInsetStart() {
        return getPaddingStart();
    }

    void selectTab(Tab tab, boolean fromUser) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab, fromUser);
            return;
        }
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
        }
        tab.view.setSelected(true);
        smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(previous, tab, fromUser);
    }

    /** A tab's view; a badge anchored in it would follow the anchor's layout (no badges are drawn here). */
    public static class TabView extends FrameLayout {
        public TabView(Context context) {
            super(context);
        }

        /** The anchor was laid out anew: a badge would move with it; nothing is drawn here. */
        public static void a(View anchor, TabView tab, View view, int left, int top, int right, int bottom,
                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    }
}
