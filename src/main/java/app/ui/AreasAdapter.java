package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import app.model2.Selection2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

/**
 * The desired areas of DesiredAddressActivity: one row an area, its name, comment and a check that shows its current
 * selection (the one the driver toggles); selected is what the server holds.
 */
public final class AreasAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<Selection2> items;
    public String header;

    public AreasAdapter(Activity activity, ArrayList<Selection2> items, String header) {
        this.activity = activity;
        this.items = items != null ? items : new ArrayList<>();
        this.header = header;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Selection2 getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Selection2 item = getItem(position);
        return item != null ? item.itemId : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(LayoutRes.desired_area_item, parent, false);
        Selection2 item = items.get(position);
        TextView name = row.findViewById(ViewIds.Name);
        if (name != null) name.setText(item.getName());
        TextView comment = row.findViewById(ViewIds.Comment);
        if (comment != null) {
            String text = item.getComment();
            comment.setText(text);
            comment.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
        View check = row.findViewById(ViewIds.CheckBox);
        if (check instanceof CompoundButton) ((CompoundButton) check).setChecked(item.currentSelection != 0);
        return row;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Whether some area is switched on. */
    public boolean hasSelected() {
        for (Selection2 item : items) {
            if (item.currentSelection != 0) return true;
        }
        return false;
    }

    /** Whether the driver switched some area from what the server holds. */
    public boolean hasChanges() {
        for (Selection2 item : items) {
            if (item.currentSelection != item.selected) return true;
        }
        return false;
    }

    /** Whether every area is switched on. */
    public boolean isAllSelected() {
        for (Selection2 item : items) {
            if (item.currentSelection == 0) return false;
        }
        return !items.isEmpty();
    }
}
