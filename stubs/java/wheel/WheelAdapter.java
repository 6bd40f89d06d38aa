// Stand-in for the android-wheel library's adapter (kankan.wheel.widget.adapters, not on Maven
// Central), under the name and members its callers use: a WheelView asks it for the number of
// items and for each item's view.
package wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class WheelAdapter {
    public abstract int getCount();

    /** The view of an item in the wheel's strip. */
    public abstract View getView(int position, View convertView, LinearLayout parent);

    /** The view of an item shown on its own; the item's wheel view unless the adapter has another. */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, (LinearLayout) parent);
    }
}
