// Stand-in for the android-wheel library's adapter base (not on Maven Central), under the name and members its
// caller (app.ui.CalendarDayAdapter) uses: getCount items, each one's getView(position, view, parent).
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import wheel.WheelAdapter;

public abstract class BaseViewAdapter extends WheelAdapter {
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, LinearLayout parent) {
        return getView(position, convertView, (ViewGroup) parent);
    }
}
