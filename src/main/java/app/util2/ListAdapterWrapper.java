/*
 * Wraps another ListAdapter and forwards every call to it, changing only the returned row views
 * and the empty check. The mode set by the constructor picks the row treatment. Mode 0 scales the
 * whole returned row view tree by the app's font-scale state. Mode 1 scales it as one regular view
 * and, for TextView rows, widens the horizontal padding to a dialog padding shared by all
 * instances and read from resources the first time a mode-1 wrapper is built. Outside getView and
 * isEmpty the two modes behave the same.
 */
package app.util2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;

import app.res.ids.DimenIds;

public final class ListAdapterWrapper implements ListAdapter {
    /**
     * Shared by all instances; -1 means not yet loaded. Once loaded it holds the pixel padding, or
     * 0 if the lookup threw, and 0 turns off the padding step in getView.
     */
    public static int horizontalPadding = -1;

    public final ListAdapter delegate;

    /**
     * Set to 0 or 1 by the constructors and fixed afterwards.
     */
    public final int mode;

    public ListAdapterWrapper(ListAdapter delegate) {
        this.mode = 0;
        this.delegate = delegate;
    }

    public ListAdapterWrapper(Context context, ListAdapter delegate) {
        this.mode = 1;
        this.delegate = delegate;
        if (horizontalPadding < 0) {
            int size = 0;
            // A failed lookup is reported and leaves size at 0, so the field still counts as
            // loaded and later wrappers don't retry.
            try {
                size = context.getResources().getDimensionPixelOffset(DimenIds.dialog_padding_material);
            } catch (Throwable th) {
                ErrorReporter.reportError(th);
            }
            horizontalPadding = size;
        }
    }

    public final boolean areAllItemsEnabled() {
        switch (this.mode) {
            case 0:
                return this.delegate.areAllItemsEnabled();
            default:
                return this.delegate.areAllItemsEnabled();
        }
    }

    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.delegate.getCount();
            default:
                return this.delegate.getCount();
        }
    }

    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                return this.delegate.getItem(position);
            default:
                return this.delegate.getItem(position);
        }
    }

    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return this.delegate.getItemId(position);
            default:
                return this.delegate.getItemId(position);
        }
    }

    public final int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                return this.delegate.getItemViewType(position);
            default:
                return this.delegate.getItemViewType(position);
        }
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0: {
                View view = this.delegate.getView(position, convertView, parent);
                // Passes the result of i() on the font-scale state to the scaling helper, fetched
                // anew for each row.
                TypefaceHelper.scaleViewTree(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), view, false);
                return view;
            }
            default: {
                View view = this.delegate.getView(position, convertView, parent);
                TypefaceHelper.scaleViewRegular(view, ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i());
                int i = horizontalPadding;
                // Padding is left alone when no padding was loaded or the row is not a TextView.
                if (i <= 0 || !(view instanceof TextView)) {
                    return view;
                }
                TextView textView = (TextView) view;
                int paddingLeft = textView.getPaddingLeft();
                // A row with no left padding stays flush, and one already at the target needs no
                // change; only rows with some other positive left padding are adjusted.
                if (paddingLeft <= 0 || paddingLeft == i) {
                    return view;
                }
                // Left padding becomes the target and right padding is raised to at least that.
                // With a target of 24, left 16 and right 8 become 24 and 24, while a right of 32
                // stays 32. Top and bottom are kept.
                textView.setPadding(i, textView.getPaddingTop(), Math.max(i, textView.getPaddingRight()), textView.getPaddingBottom());
                return view;
            }
        }
    }

    public final int getViewTypeCount() {
        switch (this.mode) {
            case 0:
                return this.delegate.getViewTypeCount();
            default:
                return this.delegate.getViewTypeCount();
        }
    }

    public final boolean hasStableIds() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasStableIds();
            default:
                return this.delegate.hasStableIds();
        }
    }

    // Never reported as empty
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public final boolean isEnabled(int position) {
        switch (this.mode) {
            case 0:
                return this.delegate.isEnabled(position);
            default:
                return this.delegate.isEnabled(position);
        }
    }

    /**
     * Observers go straight to the delegate, so they receive its own change notifications.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        switch (this.mode) {
            case 0:
                this.delegate.registerDataSetObserver(observer);
                return;
            default:
                this.delegate.registerDataSetObserver(observer);
                return;
        }
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        switch (this.mode) {
            case 0:
                this.delegate.unregisterDataSetObserver(observer);
                return;
            default:
                this.delegate.unregisterDataSetObserver(observer);
                return;
        }
    }
}
