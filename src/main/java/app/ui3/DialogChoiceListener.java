package app.ui3;

import activities.PassengerReviewActivity;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.model2.Filter;
import app.model2.Labeled;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice in the review screen's list dialog of one negative set (PassengerReviewTagListener's
 * fallback for the popup menu): the row shows the chosen item, its id replaces the row's earlier id
 * in filter.items, and the row is checked, as a choice from the popup menu does.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final PassengerReviewActivity activity;
    public final ListAdapter adapter;
    public final ViewGroup group;
    public final int kind;

    public DialogChoiceListener(PassengerReviewActivity activity, ListAdapter adapter, ViewGroup group, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object item = which >= 0 && which < adapter.getCount() ? adapter.getItem(which) : null;
        if (item instanceof Labeled) {
            Labeled entry = (Labeled) item;
            TextView textView = (TextView) group.getChildAt(0);
            String name = entry.getName();
            if (!kotlin.text.StringsKt.contentEquals(textView.getText(), name)) {
                textView.setText(name);
                String itemId = entry.id;
                Object tag = textView.getTag();
                if (itemId != null && itemId.length() != 0 && !itemId.equals(tag)) {
                    Filter filter = activity.getFilter();
                    List<String> items = filter.items;
                    if (items == null) {
                        items = new ArrayList<>();
                        filter.items = items;
                    }
                    items.add(itemId);
                    items.remove(tag);
                    textView.setTag(itemId);
                }
            }
            Checkable check = (Checkable) group.getChildAt(1);
            if (!check.isChecked()) {
                check.setChecked(true);
            }
        }
        dialog.dismiss();
    }
}
