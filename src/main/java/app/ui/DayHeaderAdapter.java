/*
 * Adapter for a row of day-header cells, each item a CodeLabel with a code and a label. The first
 * bind of a real position measures the labels to fill widthCache with the widest width per code.
 * Each cell then takes its code's width as its minimum, so cells with the same code line up. Cells
 * whose position, offset by firstDayOfWeek, falls on week index 5 or 6 use the weekend colour.
 * Each cell's tag keeps the position it last showed, so an equal rebind does nothing.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.BaseViewAdapter;
import app.res.ids.LayoutRes;
import app.util2.TypefaceHelper;

import java.util.ArrayList;

public final class DayHeaderAdapter extends BaseViewAdapter {

    public final LayoutInflater inflater;
    public final ArrayList items;
    public final int firstDayOfWeek;
    public final SparseIntArray widthCache;
    public final ColorStateList normalColor;
    public final ColorStateList weekendColor;

    public DayHeaderAdapter(final LayoutInflater inflater,
                     final ArrayList items,
                     final int firstDay,
                     final ColorStateList normalColor,
                     final ColorStateList weekendColor) {
        this.inflater = inflater;
        this.items = items;
        this.firstDayOfWeek = firstDay;
        this.normalColor = normalColor;
        this.weekendColor = weekendColor;
        this.widthCache = new SparseIntArray();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, final View convertView, final ViewGroup parent) {
        ViewGroup vg;
        TextView view;
        if (convertView instanceof ViewGroup) {
            vg = (ViewGroup) convertView;
            view = (TextView) vg.getChildAt(0);
        } else {
            vg = (ViewGroup) inflater.inflate(LayoutRes.date_item, parent, false);
            view = (TextView) vg.getChildAt(0);
            TypefaceHelper.resetRegularTypeface(view);
        }

        // Out-of-range positions become -1 and show a single blank space.
        if (position < -1 || position >= items.size()) {
            position = -1;
        }
        final Integer pos = vg.getTag() instanceof Integer ? (Integer) vg.getTag() : null;
        if (pos == null || pos != position) {
            if (position == -1) {
                view.setText(" ");
            } else {
                final SparseIntArray cache = this.widthCache;
                // Runs only while the cache is empty. A code whose measured width is 0 stores
                // nothing, so the pass repeats on a later bind if every width was 0.
                if (cache.size() <= 0) {
                    // The minimum width is cleared so measurements reflect the label, not a width
                    // left from an earlier bind.
                    view.setMinWidth(0);
                    int length = 0;
                    int weekDay = -1;
                    CodeLabel info;
                    int day;
                    int curLength;
                    int cachedWidth;
                    // Walks from the last item back. A code with no width yet is always measured;
                    // once it has one, an item is measured again only if it has the same code as
                    // the item just measured and a label at least as long.
                    for (int i = this.items.size() - 1; -1 < i; --i) {
                        info = (CodeLabel) this.items.get(i);
                        day = info.code;
                        final String strValue = info.label;
                        curLength = strValue.length();
                        cachedWidth = cache.get(day);
                        if (cachedWidth <= 0) {

                        } else if (weekDay != day || curLength < length) {
                            continue;
                        }
                        view.setText(strValue);
                        // Both specs 0 mean UNSPECIFIED, so this yields the label's natural width.
                        view.measure(0, 0);
                        final int measuredWidth = view.getMeasuredWidth();
                        if (measuredWidth > cachedWidth) {
                            cache.put(day, measuredWidth);
                        }
                        weekDay = day;
                        length = curLength;
                    }
                }
                final CodeLabel info = (CodeLabel) this.items.get(position);
                view.setText(info.label);
                // Negative codes get no minimum; a code never measured reads as 0.
                int mw = info.code < 0 ? 0 : cache.get(info.code);
                view.setMinWidth(mw);
                // Example: firstDayOfWeek 3 and position 2 give index 5, a weekend cell; position
                // 4 gives 0, a normal cell.
                final int index = (this.firstDayOfWeek + position) % 7;
                final ColorStateList colors;
                if (index == 5 || index == 6) {
                    colors = this.weekendColor;
                } else {
                    colors = this.normalColor;
                }
                // A reference check avoids setting the same ColorStateList again.
                if (view.getTextColors() != colors) {
                    view.setTextColor(colors);
                }
            }
            // Stored even for -1, so a blank cell is not rewritten on the next bind.
            vg.setTag(Integer.valueOf(position));
        }
        return vg;
    }
}
