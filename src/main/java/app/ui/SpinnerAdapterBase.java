/*
 * A base for spinner adapters over a CategoryList that inflate single-line text rows with the
 * activity's layout inflater. The constructors accept either a List or an array. Those without an
 * explicit text size read it from the application's fontScale state when called. getDropDownView
 * routes to a four-argument getView with the drop-down flag set, and createItemView picks the
 * drop-down or the spinner row layout from that flag.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import app.res.ids.LayoutRes;
import app.util2.CategoryList;

import java.util.List;

public abstract class SpinnerAdapterBase extends CategoryList {
    public final Activity context;
    public final LayoutInflater inflater;
    public final int itemLayout;
    public final float textSize;

    public SpinnerAdapterBase(Activity context, int itemLayout, List items) {
        // The font scale is copied once here, so later changes to fontScale do not update
        // textSize.
        this(context, itemLayout, items, ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).getFloatValue());
    }

    public SpinnerAdapterBase(Activity context, int itemLayout, List items, float textSize) {
        super(context, items);
        this.context = context;
        // The inflater is taken from the activity once and reused for every row.
        this.inflater = context.getLayoutInflater();
        this.itemLayout = itemLayout;
        this.textSize = textSize;
    }

    public SpinnerAdapterBase(Activity activity, int layout, Object[] items, boolean extra) {
        this(activity, layout, items, ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).getFloatValue(), extra);
    }

    public SpinnerAdapterBase(Activity context, int itemLayout, Object[] items, float textSize, boolean flag) {
        super(context, items, flag);
        this.context = context;
        this.inflater = context.getLayoutInflater();
        this.itemLayout = itemLayout;
        this.textSize = textSize;
    }

    public final View createPlaceholderView(ViewGroup parent) {
        final View placeholder = new View(context);
        // The minimum size equals the parent's current size, which is 0 before the parent has been
        // laid out.
        placeholder.setMinimumWidth(parent.getWidth());
        placeholder.setMinimumHeight(parent.getHeight());
        return placeholder;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows call getView with true, which selects the drop-down layout.

        return getView(position, convertView, parent, true);
    }

    public final TextView createItemView(ViewGroup parent, boolean dropDown) {
        final LayoutInflater inflater = this.inflater;
        if (dropDown) {
            final View inflated = inflater.inflate(LayoutRes.list_item_single_line_pad_dropdown, parent, false);
            // getClass() serves as a null check: it throws NullPointerException before the cast if
            // inflate returned null.
            inflated.getClass();
            return (TextView) inflated;
        }
        final View inflated2 = inflater.inflate(LayoutRes.list_item_single_line_pad_spinner, parent, false);
        inflated2.getClass();
        return (TextView) inflated2;
    }
}
