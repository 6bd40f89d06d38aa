// Stand-in for the android-wheel library's text adapter base (not on Maven Central), under the shortened names
// its caller (app.ui.CalendarAdapter2) uses: c() is the item count, b(position, convertView, parent) an item's view.
package oe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import wheel.WheelAdapter;

public abstract class Do extends WheelAdapter {
    public abstract int c();

    public abstract View b(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public View getView(int position, View convertView, LinearLayout parent) {
        return b(position, convertView, parent);
    }
}
