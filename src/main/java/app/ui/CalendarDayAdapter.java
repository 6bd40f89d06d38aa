/*
 * Supplies the 31 day cells of a calendar grid, labelled 1 to 31, as TextViews inflated from one
 * layout and reused. Type 0 pads single-digit days with a figure space and scales the regular
 * typeface; any other type prints the bare number and resets the typeface. Each cell's tag keeps
 * the day it shows, so rebinding a reused view to the same day skips setText.
 */
package app.ui;

import adapters.BaseViewAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.LayoutRes;
import app.util2.TypefaceHelper;

public final class CalendarDayAdapter extends BaseViewAdapter {
    public final int type;
    public final LayoutInflater inflater;

    public CalendarDayAdapter(LayoutInflater layoutInflater, int type) {
        this.type = type;
        this.inflater = layoutInflater;
    }

    @Override
    public final int getCount() {
        // Every type has 31 cells, one for each possible day of a month.
        switch (this.type) {
            case 0:
                return 31;
            default:
                return 31;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.type) {
            case 0: {
                TextView textView;
                // A recycled view is reused only if it is a TextView; anything else, including
                // null, leads to a fresh inflate.
                if (view instanceof TextView) {
                    textView = (TextView) view;
                } else {
                    textView = null;
                }
                if (textView == null) {
                    int layoutId = LayoutRes.calendar_item;
                    textView = (TextView) this.inflater.inflate(layoutId, viewGroup, false);
                    TypefaceHelper.scaleWithRegularTypeface(1.0f, new TextView[]{textView});
                }
                // Position p shows day p + 1, so position 0 is day 1 and position 30 is day 31;
                // any other position becomes a blank placeholder.
                if (position >= 0 && position < 31) {
                    int day = position + 1;
                    Object tag = textView.getTag();
                    Integer num = null;
                    if (tag instanceof Integer) {
                        num = (Integer) tag;
                    }
                    // The tag holds the day last written. A recycled view tagged 7 that is asked
                    // for position 6 already shows day 7 and is left untouched.
                    if (num == null || num.intValue() != day) {
                        // The builder is shared, so it is cleared before use to drop any text left
                        // by an earlier caller.
                        StringBuilder sb = TextBuffers.sharedBuilder;
                        sb.setLength(0);
                        // Single-digit days are padded with a figure space so they line up
                        if (day < 10) {
                            sb.append('\u2007');
                        }
                        // Day 5 yields a figure space followed by "5", the same two-character
                        // width as "15"; the tag then records 5.
                        textView.setText(sb.append(day).toString());
                        textView.setTag(Integer.valueOf(day));
                    }
                } else {
                    Object tag = textView.getTag();
                    Integer num = null;
                    if (tag instanceof Integer) {
                        num = (Integer) tag;
                    }
                    if (num == null || num.intValue() != -1) {
                        // Out-of-range cells show a no-break space instead of empty text. They are
                        // tagged -1, a value no real day has, so the placeholder is written only
                        // once per view.
                        textView.setText("\u00a0");
                        textView.setTag(Integer.valueOf(-1));
                    }
                }
                return textView;
            }
            default: {
                TextView textView;
                if (view instanceof TextView) {
                    textView = (TextView) view;
                } else {
                    textView = null;
                }
                if (textView == null) {
                    int layoutId = LayoutRes.calendar_item;
                    textView = (TextView) this.inflater.inflate(layoutId, viewGroup, false);
                    // Unlike type 0, the typeface is reset here and not scaled.
                    TypefaceHelper.resetRegularTypeface(textView);
                }
                if (position < 0 || position >= 31) {
                    Object tag = textView.getTag();
                    Integer num = null;
                    if (tag instanceof Integer) {
                        num = (Integer) tag;
                    }
                    if (num == null || num.intValue() != -1) {
                        textView.setText("\u00a0");
                        textView.setTag(Integer.valueOf(-1));
                    }
                } else {
                    int day = position + 1;
                    Object tag = textView.getTag();
                    Integer num = null;
                    if (tag instanceof Integer) {
                        num = (Integer) tag;
                    }
                    if (num == null || num.intValue() != day) {
                        // No padding in this branch: day 5 is written as just "5".
                        textView.setText(String.valueOf(day));
                        textView.setTag(Integer.valueOf(day));
                    }
                }
                return textView;
            }
        }
    }
}
