/*
 * Lets a SpinnerAdapter be used where a ListAdapter is needed. Item data, ids, counts and observer
 * registration go straight to the delegate. The ListAdapter-only queries go to the same object
 * when it is also a ListAdapter, and otherwise fall back to fixed answers.
 */
package app.util2;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerAdapterWrapper implements ListAdapter, SpinnerAdapter {
    public final SpinnerAdapter delegate;
    /**
     * Set only when the delegate also implements ListAdapter; null means the fallback answers
     * below apply.
     */
    public ListAdapter listDelegate;

    public SpinnerAdapterWrapper(SpinnerAdapter _delegate) {
        this.delegate = _delegate;
        if (_delegate instanceof ListAdapter) {
            this.listDelegate = (ListAdapter) _delegate;
        }
    }

    /**
     * With no list delegate, every item counts as enabled.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        ListAdapter list = this.listDelegate;
        boolean posOut = list == null || list.areAllItemsEnabled();
        return posOut;
    }

    @Override
    public final int getCount() {
        int count = this.delegate.getCount();
        return count;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup parent) {
        View posOut = this.delegate.getDropDownView(i, view, parent);
        return posOut;
    }

    @Override
    public final Object getItem(int position) {
        Object out = this.delegate.getItem(position);
        return out;
    }

    @Override
    public final long getItemId(int position) {
        long id = this.delegate.getItemId(position);
        return id;
    }

    /**
     * Without a list delegate, every row has view type 0, which fits the single type that
     * getViewTypeCount reports.
     */
    @Override
    public final int getItemViewType(int i) {
        ListAdapter localDelegate = this.listDelegate;
        int type = (localDelegate == null) ? 0 : localDelegate.getItemViewType(i);
        return type;
    }

    /**
     * Rows are drawn with the delegate's drop-down views, so list rows look like the spinner's
     * drop-down rows.
     */
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View out = this.delegate.getDropDownView(i, view, parent);
        return out;
    }

    @Override
    public final int getViewTypeCount() {
        ListAdapter localDelegate = this.listDelegate;
        int localCount = (localDelegate == null) ? 1 : localDelegate.getViewTypeCount();
        return localCount;
    }

    @Override
    public final boolean hasStableIds() {
        boolean stable = this.delegate.hasStableIds();
        return stable;
    }

    @Override
    public final boolean isEmpty() {
        boolean empty = this.delegate.isEmpty();
        return empty;
    }

    @Override
    public final boolean isEnabled(int i) {
        ListAdapter localDelegate = this.listDelegate;
        boolean posOut = localDelegate == null || localDelegate.isEnabled(i);
        return posOut;
    }

    /**
     * Observers attach to the delegate itself, so its data changes reach them directly.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        this.delegate.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.delegate.unregisterDataSetObserver(observer);
    }
}
