/*
 * Scroll listener for the address search list that drives the soft keyboard through
 * AddressInputPresenter. Scrolling past the first item hides the keyboard, and coming to rest at
 * the top shows it again if the search field is enabled. Both callbacks do nothing while the
 * activity is paused, and they reset the presenter's scrollOffset to 0.
 */
package app.ui;

import activities.BaseActivity;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

public final class SearchScrollListener implements AbsListView.OnScrollListener {
    public final AddressInputPresenter owner;

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        final BaseActivity activity = this.owner.getActivity();
        if (!activity.paused) {
            this.owner.scrollOffset = 0.0F;
            LocationFix views = this.owner.views;
            // softInputShown is set true right after hiding, so later scroll events skip this
            // branch until it is reset.
            if (firstVisibleItem > 0 && !this.owner.softInputShown && views.getRoot().getVisibility() == View.VISIBLE) {
                final EditText search = views.getSearch();
                final long now = SystemClock.elapsedRealtime();
                // hide the keyboard at most once per second while scrolling
                if (now >= this.owner.getLastKeyboardTime()) {
                    // For example, a hide at elapsed time 10000 ms blocks another one until 11000
                    // ms.
                    this.owner.setLastKeyboardTime(now + 1000L);
                    this.owner.softInputShown = true;
                    activity.hideSoftInput(search);
                }
            }
        }

    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        final BaseActivity activity = this.owner.getActivity();
        if (!activity.paused) {
            this.owner.scrollOffset = 0.0F;
            LocationFix views = this.owner.views;
            // Scroll state 0 is SCROLL_STATE_IDLE, so the keyboard returns only once the list has
            // stopped at its first item.
            if (scrollState == 0 && view != null && view.getFirstVisiblePosition() == 0 && views.getRoot().getVisibility() == View.VISIBLE) {
                final EditText search = views.getSearch();
                if (search.isEnabled()) {
                    this.owner.showKeyboard(search);
                }
            }
        }

    }

    public SearchScrollListener(final AddressInputPresenter owner) {
        super();
        this.owner = owner;
    }
}
