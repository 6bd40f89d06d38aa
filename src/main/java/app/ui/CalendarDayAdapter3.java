/*
 * Supplies the cells of a grid of numbered entries, reusing TextViews and skipping text updates
 * when a view already shows the right number. The constructor fixes the mode to no offset, 24
 * cells and offset 0, so each position shows its own number. The offset branch, which would leave
 * position 0 blank, is not reached with these settings.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import widgets.CellAdapter;

import app.res.ids.LayoutRes;
import app.util2.TypefaceHelper;

public final class CalendarDayAdapter3 extends CellAdapter {
    public final LayoutInflater inflater;
    /**
     * Scratch buffer cleared before each use, so formatting a cell allocates no new builder.
     */
    public final StringBuilder builder;
    public final boolean useOffset;
    public final int count;
    public final int offset;

    public CalendarDayAdapter3(LayoutInflater inflater, int year, int month, int firstDayOfMonth) {
        this.inflater = inflater;
        this.builder = new StringBuilder();
        useOffset = false;
        count = 24;
        offset = 0;
    }

    @Override
    public View getItem(int position, View view, ViewGroup parent) {
        TextView textView;
        // Recycled TextViews are reused as they are; only a freshly inflated cell needs its
        // typeface reset.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            View inflated = inflater.inflate(LayoutRes.calendar_item, parent, false);
            textView = (TextView) inflated;
            TypefaceHelper.resetRegularTypeface(textView);
        }

        if (useOffset) {
            if (position > 0) {
                int day = position + offset - 1;
                Object tag = textView.getTag();
                Integer tagInt = tag instanceof Integer ? (Integer) tag : null;
                // The tag holds the number currently shown, so a recycled view already showing
                // this number keeps its text; -1 marks a blank cell.
                if (tagInt == null || tagInt != day) {
                    StringBuilder builder = this.builder;
                    builder.setLength(0);
                    // Single digits get one leading padding character, so they fill two character
                    // slots like two-digit numbers.
                    if (day < 10) {
                        builder.append((char) 8199);
                    }
                    String formatted = builder.append(day).toString();
                    textView.setText(formatted);
                    textView.setTag(day);
                }
                textView.setEnabled(true);
            } else {
                Object tag2 = textView.getTag();
                boolean hasTag = tag2 instanceof Integer;
                int kk = -1;
                if (!hasTag || !tag2.equals(kk)) {
                    textView.setText(" ");
                    textView.setTag(kk);
                }
            }
        } else {
            // Example: position 7 with offset 0 gives 7, shown as the padding character plus "7"
            // and tagged 7; position 24 gives 24, fails the range check and becomes blank.
            int day = offset + position;
            if (0 <= day) {
                if (24 > day) {
                    Object tag = textView.getTag();
                    Integer tagInt = tag instanceof Integer ? (Integer) tag : null;
                    if (tagInt == null || tagInt != day) {
                        StringBuilder builder = this.builder;
                        builder.setLength(0);
                        if (day < 10) {
                            builder.append((char) 8199);
                        }
                        String formatted = builder.append(day).toString();
                        textView.setText(formatted);
                        textView.setTag(day);
                    }
                    // With count 24 every position that reaches this line lies in range, so the
                    // cell is enabled.
                    textView.setEnabled(position >= 0 && position < count);
                    return textView;
                }
            }
            // Numbers outside 0 to 23 fall through to a blank cell tagged -1, whose enabled state
            // stays as the recycled view had it.
            Object tag = textView.getTag();
            Integer tagInt = tag instanceof Integer ? (Integer) tag : null;
            int kk = -1;
            if (tagInt == null || tagInt != kk) {
                textView.setText(" ");
                textView.setTag(kk);
            }
        }
        return textView;
    }

    @Override
    public int getItemsCount() {
        return count;
    }
}
