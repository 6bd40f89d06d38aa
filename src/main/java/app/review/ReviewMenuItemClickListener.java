/*
 * Handles a menu choice for one row whose container holds a TextView at child 0 and a Checkable at
 * child 1. The TextView's tag records the id chosen for the row, mirrored in the Filter's items
 * list, which is created on first need. Picking the title held by titleLazy unchecks the row,
 * restores its label and drops its id; any other title is shown, its entry id swapped in and the
 * row checked.
 */
package app.review;

import activities.PassengerReviewActivity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import app.model2.Filter;
import app.model2.ItemSet;
import app.model2.Labeled;
import app.ui3.LazyDispatchThunk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReviewMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final Labeled entry;
    public final PassengerReviewActivity activity;
    public final ViewGroup container;
    public final Lazy titleLazy;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PassengerReviewActivity activity = this.activity;
        activity.hideKeyboard();

        String title = String.valueOf(item.getTitle());
        ViewGroup container = this.container;
        String itemId = null;

        // Choosing the item titled with titleLazy's value clears the selection.
        if (title.contentEquals((String) titleLazy.getValue())) {
            View button = container.getChildAt(1);
            // The getClass calls serve only as null checks, throwing NullPointerException when a
            // child is missing.
            button.getClass();
            Checkable check = (Checkable) button;

            // An unchecked row is left as it is, so clearing twice changes nothing more.
            if (check.isChecked()) {
                check.setChecked(false);
                Object itemSet = container.getTag();

                Labeled label;
                // A container tag that is not an ItemSet, null included, gives no label and skips
                // the text and id reset.
                if (itemSet instanceof ItemSet) {
                    label = (Labeled) itemSet;
                } else {
                    label = null;
                }

                if (label != null) {
                    View view = container.getChildAt(0);
                    view.getClass();
                    TextView textView = (TextView) view;
                    String str2 = label.getName();

                    // When the text already equals the label name, neither the text nor the Filter
                    // changes.
                    if (!kotlin.text.StringsKt.contentEquals(textView.getText(), str2)) {
                        textView.setText(str2);

                        Object tag = textView.getTag();
                        String str;
                        if (tag instanceof String) {
                            str = (String) tag;
                        } else {
                            str = null;
                        }

                        if (str != null && str.length() != 0) {
                            Filter filter = activity.getFilter();
                            List<String> items = filter.items;
                            if (items == null) {
                                List<String> s = new ArrayList();
                                filter.items = s;
                                items = s;
                            }

                            // Only the first matching id is removed, and the tag is cleared so the
                            // row records no id.
                            items.remove(str);
                            textView.setTag(null);
                        }
                    }
                }
            }
        } else {
            View view = container.getChildAt(0);
            view.getClass();
            TextView textView = (TextView) view;
            // Picking the title already shown skips the id swap but still falls through to
            // checking the row.
            if (!kotlin.text.StringsKt.contentEquals(textView.getText(), title)) {
                textView.setText(title);
                Labeled key = this.entry;
                if (key != null) {
                    itemId = key.id;
                }

                // With a null entry or an empty id the title is shown but the Filter is not
                // touched.
                if (itemId != null && itemId.length() != 0) {
                    Filter filter = activity.getFilter();
                    List<String> items = filter.items;

                    if (items == null) {
                        List<String> s = new ArrayList();
                        filter.items = s;
                        items = s;
                    }

                    Object tag = textView.getTag();
                    String str;
                    if (tag instanceof String) {
                        str = (String) tag;
                    } else {
                        str = null;
                    }

                    // Replaces the previously chosen id with the new one.
                    if (str == null || !str.equals(itemId)) {
                        // Adding before removing swaps ids in place: with items [a], tag a and new
                        // id b, the list becomes [a, b] then [b] and the tag becomes b.
                        items.add(itemId);
                        TypeIntrinsics.asMutableCollection((Collection) (Collection) items).remove(str);
                        textView.setTag(itemId);
                    }
                }
            }

            View buttonView = container.getChildAt(1);
            buttonView.getClass();
            Checkable checkView = (Checkable) buttonView;
            if (!checkView.isChecked()) {
                checkView.setChecked(true);
            }
        }
        return true;
    }

    public ReviewMenuItemClickListener(Labeled entry, PassengerReviewActivity activity, ViewGroup container) {
        this.entry = entry;
        this.activity = activity;
        this.container = container;
        // The title is computed on the first getValue call, from a LazyDispatchThunk given this
        // listener and 3, and reused afterwards.
        this.titleLazy = LazyKt.lazy(new LazyDispatchThunk(this, 3));
    }
}
