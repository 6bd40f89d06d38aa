/*
 * Scroll listener whose behaviour is chosen by kind. Kind 0 drives a floating section header over
 * a balance history list. It walks back from the first visible row to the nearest zero-amount
 * Transaction, puts that row's name in the header TextView, and pushes the header container up as
 * the next section header reaches it; in every other case it hides the container. Any other kind
 * tells a MainPagerAdapter whether the list has scrolled past the OrderListAdapter's header rows,
 * passing 4 if so and 0 if not. Scroll state changes have no effect.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import app.model2.Transaction;


import app.util2.ErrorReporter;

public final class ScrollHeaderListener implements AbsListView.OnScrollListener {

    public final int kind;

    public final Object target;

    public final Object argument;

    public ScrollHeaderListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    private final void onScrollHeaderStart(AbsListView listView, int n) {}

    private final void onScrollHeaderEnd(AbsListView listView, int n) {}

    @Override
    public final void onScroll(AbsListView listView_, int firstVisible_, int visibleCount_, int totalCount_) {
        switch (kind) {
            case 0 : {
                final ViewGroup container = (ViewGroup) target;
                // Needs a list with more than two visible rows; otherwise the header is hidden.
                if (listView_ != null && visibleCount_ > 2) {

                    final View firstVisibleView;
                    if ((firstVisibleView = listView_.getChildAt(0)) != null) {

                        final Adapter adapter_ = listView_.getAdapter();
                        BalanceRowHolder holder_ = null;
                        final SpinnerAdapterBase listAdapter;
                        // Only a BalanceHistoryAdapter drives the header; any other adapter hides
                        // it.
                        if (adapter_ instanceof BalanceHistoryAdapter) {
                            listAdapter = (BalanceHistoryAdapter) adapter_;
                        } else {
                            listAdapter = null;
                        }
                        if (listAdapter != null) {

                            // The row after the first visible one; if it is a section header, the
                            // floating header gets pushed up by it.
                            final Transaction nextItem = (Transaction) listAdapter.getEntry(firstVisible_ + 1);
                            int i = firstVisible_;
                            String section;
                            boolean isFirstOfSection;
                            // Walk back to the nearest section header above the first visible row
                            while (true) {
                                // The walk ends with no section at index -1 or at any item that is
                                // not a Transaction.
                                if (-1 < i) {
                                    Object itemAtPosition = listView_.getItemAtPosition(i);
                                    Transaction sectionItem;
                                    if (itemAtPosition instanceof Transaction) {
                                        sectionItem = (Transaction) itemAtPosition;
                                    } else {
                                        sectionItem = null;
                                    }
                                    if (sectionItem != null) {
                                        // A row with a zero amount is a section header, and its
                                        // name is the section name.
                                        if (sectionItem.getAmount() == 0L) {
                                            section = sectionItem.getName();
                                            // True when the first visible row is itself the
                                            // section's header row.
                                            isFirstOfSection = i == firstVisible_;
                                            break;
                                        }
                                        i--;
                                        continue;
                                    }
                                }
                                isFirstOfSection = false;
                                section = null;
                                break;
                            }

                            // Shows the floating header unless its own header row is first and
                            // fully in place (top >= 0), where the list row already shows the
                            // name.
                            if (section != null && section.length() != 0 && (firstVisibleView.getTop() < 0 || !isFirstOfSection)) {
                                ErrorReporter.setVisibility(View.VISIBLE, container);
                                if (nextItem != null && nextItem.getAmount() != 0L) {
                                    container.setY(0.0f);
                                } else {
                                    // E.g. row bottom 40, ancestor tops summing 8 and bottom
                                    // padding 4 give headerBottom 44; with a header height of 60,
                                    // Y = min(-16, 0) = -16, so the header slides up 16 px.
                                    int firstVisibleViewBottom = firstVisibleView.getBottom();
                                    Object tag = firstVisibleView.getTag();
                                    if (tag instanceof BalanceRowHolder) {
                                        holder_ = (BalanceRowHolder) tag;
                                    }
                                    int headerBottom;
                                    if (holder_ != null) {
                                        ViewParent viewParent;
                                        // Adds the top offset of each view from holder_.content up
                                        // to the row view; content must lie inside the row view
                                        // for this walk to end.
                                        for (View ancestor = holder_.content; ancestor != firstVisibleView; ancestor = (View) viewParent) {
                                            firstVisibleViewBottom += ancestor.getTop();
                                            viewParent = ancestor.getParent();
                                        }
                                        headerBottom = firstVisibleViewBottom - container.getPaddingBottom();
                                    } else {
                                        headerBottom = firstVisibleViewBottom;
                                    }
                                    container.setY(Math.min(headerBottom - container.getHeight(), 0));
                                }

                                TextView view = (TextView) argument;
                                // Text is set only when it changes, since onScroll fires for every
                                // scroll step.
                                if (!section.contentEquals(view.getText())) {
                                    view.setText(section);
                                }

                                return;
                            }

                            ErrorReporter.setVisibility(View.INVISIBLE, container);
                            return;
                        }

                        ErrorReporter.setVisibility(View.INVISIBLE, container);
                        return;
                    }

                    ErrorReporter.setVisibility(View.INVISIBLE, container);
                    return;
                }

                ErrorReporter.setVisibility(View.INVISIBLE, container);
                break;
            }
            default: {
                final OrderListAdapter adapter__ = (OrderListAdapter) argument;
                int headerSize__ = adapter__.headerCount;
                // A zero header count is treated as one.
                if (headerSize__ == 0) {
                    headerSize__ = 1;
                }
                if (headerSize__ >= 0 && visibleCount_ > 0) {
                    final MainPagerAdapter pagerAdapter = (MainPagerAdapter) target;
                    // E.g. headerCount 2: first 1 with 3 visible gives 4 > 3, so 4 is passed;
                    // first 0 with 2 visible gives 2 > 3, false, so 0.
                    pagerAdapter.onResult(firstVisible_ + visibleCount_ > headerSize__ + 1 ? 4 : 0, adapter__);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int n) {
        final int kind_ = kind;
    }
}
