// Stand-in for the android-wheel library's text adapter base (not on Maven Central), under the name and members
// its caller (app.ui.CalendarDayAdapter2) uses: the wheel asks for getItemsCount cells and each one's getItem.
package widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import wheel.WheelAdapter;

public abstract class CellAdapter extends WheelAdapter {
    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public View getView(int position, View convertView, LinearLayout parent) {
        return getItem(position, convertView, parent);
    }
}
