/*
 * Supplies numbered day cells to a CellAdapter grid: variant 0 reports 64 cells and any other
 * variant reports 63. Each cell is a TextView inflated from calendar_item, or reused when the grid
 * passes one back. Its text is firstDay plus the cell index, and indexes outside the range show a
 * non-breaking space. The view's tag records the index last written, so the text is set only when
 * the cell changes.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import widgets.CellAdapter;

public final class CalendarDayAdapter2 extends CellAdapter {
    public final int variant;
    public final LayoutInflater inflater;
    /**
     * Number shown in cell 0; cell i shows firstDay + i, so firstDay 1 puts "1" in cell 0 and "64"
     * in cell 63.
     */
    public final int firstDay;


    public CalendarDayAdapter2(LayoutInflater inflater, int firstDay, int variant) {
        super();
        this.variant = variant;

        this.inflater = inflater;
        this.firstDay = firstDay;
    }

    public int getItemsCount() {
        switch (variant) {
            case 0:
                return 64;
            default:
                return 63;
        }
    }

    public View getItem(final int dayIndex, final View view, final ViewGroup parent) {
        switch (variant) {
            case 0:
                TextView textView = view instanceof TextView ? (TextView) view : null;
                if (textView == null) {
                    View layout = inflater.inflate(app.res.ids.LayoutRes.calendar_item, parent, false);
                    // getClass() dereferences the inflated view, so a null result fails here with
                    // a NullPointerException before the cast.
                    layout.getClass();
                    textView = (TextView) layout;
                    // Variant 0 applies the regular typeface at scale 1.0, while the other branch
                    // resets the view to the regular typeface instead.
                    TypefaceHelper.scaleWithRegularTypeface(1.0f, textView);
                }
                if (0 <= dayIndex && dayIndex < 64) {
                    Object tag = textView.getTag();
                    Integer integerTag = tag instanceof Integer ? (Integer) tag : null;
                    // A tag equal to dayIndex means this view already shows this cell, so setText
                    // is skipped.
                    if (integerTag == null || integerTag != dayIndex) {
                        textView.setText(String.valueOf(firstDay + dayIndex));
                        textView.setTag(Integer.valueOf(dayIndex));
                    }
                } else {
                    Object tag = textView.getTag();
                    Integer integerTag = tag instanceof Integer ? (Integer) tag : null;
                    if (integerTag == null || integerTag != -1) {
                        textView.setText("\u00A0");
                        // -1 never matches a valid index, so a blank cell is never mistaken for a
                        // numbered one and is re-blanked only once.
                        textView.setTag(-1);
                    }
                }
                return textView;
            default:
                textView = view instanceof TextView ? (TextView) view : null;
                if (textView == null) {
                    View layout = inflater.inflate(app.res.ids.LayoutRes.calendar_item, parent, false);
                    layout.getClass();
                    textView = (TextView) layout;
                    TypefaceHelper.resetRegularTypeface(textView);
                }
                // Same binding as variant 0 but bounded by 63, so index 63 is blank in this
                // variant.
                if (0 <= dayIndex && dayIndex < 63) {
                    Object tag = textView.getTag();
                    Integer integerTag = tag instanceof Integer ? (Integer) tag : null;
                    if (integerTag == null || integerTag != dayIndex) {
                        textView.setText(String.valueOf(firstDay + dayIndex));
                        textView.setTag(Integer.valueOf(dayIndex));
                    }
                } else {
                    Object tag = textView.getTag();
                    Integer integerTag = tag instanceof Integer ? (Integer) tag : null;
                    if (integerTag == null || integerTag != -1) {
                        textView.setText("\u00A0");
                        textView.setTag(-1);
                    }
                }
                return textView;
        }
    }
}
