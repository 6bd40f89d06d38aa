// Stand-in for the android-wheel library's adapter (kankan.wheel.widget.adapters, not on Maven
// Central), under the name and members its callers use: a WheelView asks it for the number of
// items and for each item's view (getDropDownView).
package wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class WheelAdapter {
    public abstract int getCount();

    /** The view of a slot of the wheel's strip; an adapter that tells items from empty slots gives this the empty one. */
    public abstract View getView(int position, View convertView, LinearLayout parent);

    /** The view of an item in the wheel's strip; the empty slot's view unless the adapter has another. */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, (LinearLayout) parent);
    }
}
