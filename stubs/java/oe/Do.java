// Stand-in for the android-wheel library's text adapter base (not on Maven Central), with the members its caller
// (app.ui.CalendarAdapter2) uses: getItemsCount() is the item count, getItem(position, convertView, parent) an item's view.
package oe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import wheel.WheelAdapter;

public abstract class Do extends WheelAdapter {
    public abstract int getItemsCount();

    public abstract View getItem(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public View getView(int position, View convertView, LinearLayout parent) {
        return getItem(position, convertView, parent);
    }
}
