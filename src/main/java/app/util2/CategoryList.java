package app.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The base of the app's list and spinner adapters: the items (a list or an array), as many rows as
 * getCount(int) makes of them, a view per row from getView(int, View, ViewGroup, boolean), and an
 * optional empty footer row at the end whose height the list view sets (FooterListView).
 */
public abstract class CategoryList extends BaseAdapter {
    private final Context ownerContext;
    public List items;
    public View footerView;
    public int height;

    public CategoryList(Context context, List items) {
        this.ownerContext = context;
        this.items = items;
    }

    /** With withFooter, a footer row follows the items. */
    public CategoryList(Context context, Object[] items, boolean withFooter) {
        this(context, Arrays.asList(items));
        if (withFooter) {
            footerView = new View(context);
        }
    }

    public Context getContext() {
        return ownerContext;
    }

    /** How many items the adapter holds. */
    public int getEntryCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    /** The item at index, or null past the end. */
    public Object getEntry(int index) {
        List items = this.items;
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Where item stands among the items (-1 when it is not there). */
    public int getPosition(Object item) {
        List items = this.items;
        return items != null ? items.indexOf(item) : -1;
    }

    /** The rows for itemCount items: one per item unless a subclass adds headers or a progress row. */
    public int getCount(int itemCount) {
        return itemCount;
    }

    /** The view of a row that is not the footer; dropDown for a spinner's drop-down list. */
    public abstract View getView(int position, View convertView, ViewGroup parent, boolean dropDown);

    @Override
    public int getCount() {
        int rows = getCount(getEntryCount());
        return footerView != null ? rows + 1 : rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View footer = footerView;
        if (footer != null && position == getCount() - 1) {
            return footer;
        }
        return getView(position, convertView == footer ? null : convertView, parent, false);
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives the footer its height: the adapter's own (bit 1 of defaults) or the one passed.
     */
    public static void refreshFooter(CategoryList list, int height, View footerView, int defaults) {
        if ((defaults & 1) != 0) {
            height = list.height;
        }
        if (footerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        if (params == null) {
            footerView.setLayoutParams(new AbsListView.LayoutParams(-1, height));
        } else if (params.height != height) {
            params.height = height;
            footerView.setLayoutParams(params);
        }
    }
}
