/*
 * Manages a horizontal scroll strip for MainActivity. At construction it attaches one
 * TabFadeListener to the strip, handing it the left and right views. insets arrive through
 * setMargins and become padding on the hideable view. hideAndReset hides that view and rewinds the
 * scroll position.
 */
package app.ui3;

import activities.MainActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.ui.TabFadeListener;

public final class ScrollHideHelper implements InsetsListener {

    public final MainActivity activity;
    public final View hideView;
    public final ViewGroup container;
    public final HorizontalScrollView scrollView;
    public final View leftView;
    public final View rightView;
    public final View leftEdge;
    public final View rightEdge;
    public final LayoutInflater inflater;
    public final boolean enabled;

    public ScrollHideHelper(MainActivity context, boolean enabled, View hideView, HorizontalScrollView scrollView, ViewGroup container, View leftView, View rightView, View leftEdge, View rightEdge) {
        this.activity = context;
        this.enabled = enabled;
        this.hideView = hideView;
        this.scrollView = scrollView;
        this.container = container;
        this.leftView = leftView;
        this.rightView = rightView;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        // The same listener instance receives both scroll changes and container layout changes.
        TabFadeListener scrollListener = new TabFadeListener(scrollView, leftView, rightView);
        scrollView.setOnScrollChangeListener(scrollListener);
        container.addOnLayoutChangeListener(scrollListener);
        this.inflater = context.getLayoutInflater();
    }

    public final void hideAndReset() {
        View hideView = this.hideView;
        // Only a VISIBLE view is hidden and rewound. If the view is already GONE or INVISIBLE, the
        // call does nothing, and the scroll position is left as it was.
        if (hideView.getVisibility() == View.VISIBLE) {
            hideView.setVisibility(View.GONE);
            this.scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public final void setMargins(int x, int y, int left, int bottom, int right) {
        View hideView = this.hideView;
        // Only left, right and bottom are applied. The existing top padding is kept, and x and y
        // are ignored.
        hideView.setPadding(left, hideView.getPaddingTop(), right, bottom);
    }
}
