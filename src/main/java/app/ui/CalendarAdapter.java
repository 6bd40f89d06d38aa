/*
 * Fills list cells with minute values in steps of five. getCount reports twelve cells, and getView
 * writes each position as a two-digit minute, 00 to 55, and shows a blank for any index out of
 * range. Each TextView's tag holds -1 when it shows a blank, so a reused view gets new text only
 * when its value differs.
 */
package app.ui;

import adapters.BaseViewAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.LayoutRes;
import app.util2.TypefaceHelper;

public final class CalendarAdapter extends BaseViewAdapter {
    public final StringBuilder builder;
    public final int maxCount;
    public final int offset;
    public final LayoutInflater inflater;
    public final boolean hasHeader;
    public final int step;

    public CalendarAdapter(LayoutInflater inflater, int from, int to, int min, int max, int step) {
        this.inflater = inflater;
        this.step = step;
        builder = new StringBuilder();
        hasHeader = false;
        // 60 / 5 gives 12 cells, one for each five-minute mark of an hour.
        maxCount = 60 / 5;
        offset = 0;
    }

    @Override
    public final int getCount() {
        return maxCount;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            View inflated = inflater.inflate(LayoutRes.calendar_item, parent, false);
            textView = (TextView) inflated;
            // A newly inflated view gets the regular typeface; a recycled TextView keeps the
            // typeface it already has.
            TypefaceHelper.resetRegularTypeface(textView);
        }

        if (hasHeader) {
            // With a header row, position 0 and positions above 12 - step are blanks, and minutes
            // shift by one cell; with step 1, positions 1 to 11 show 00 to 50.
            if (position <= 0 || position > 60 / 5 - step) {
                Object tag = textView.getTag();
                Integer cached = (tag instanceof Integer) ? (Integer) tag : null;
                if (cached == null || cached != -1) {
                    textView.setText(" ");
                    textView.setTag(-1);
                }
                return textView;
            }
            // Example with offset 0: position 3 gives (3 + 0 - 1) * 5 = 10.
            int minutes = (position + offset - 1) * 5;
            Object tag = textView.getTag();
            Integer cached = (tag instanceof Integer) ? (Integer) tag : null;
            // The tag holds the minute value currently shown
            if (cached == null || cached != minutes) {
                builder.setLength(0);
                // A leading zero makes 0 and 5 read as 00 and 05; values of 10 and above already
                // have two digits.
                if (minutes < 10) builder.append('0');
                builder.append(minutes);
                textView.setText(builder.toString());
                textView.setTag(minutes);
            }
            textView.setEnabled(true);
        } else {
            int index = position + offset;
            if (index < 0 || index >= 60 / 5) {
                Object tag = textView.getTag();
                Integer cached = (tag instanceof Integer) ? (Integer) tag : null;
                if (cached == null || cached != -1) {
                    textView.setText(" ");
                    textView.setTag(-1);
                }
                return textView;
            }
            // Example with offset 0: position 7 gives 7 * 5 = 35.
            int minutes = index * 5;
            Object tag = textView.getTag();
            Integer cached = (tag instanceof Integer) ? (Integer) tag : null;
            if (cached == null || cached != minutes) {
                builder.setLength(0);
                if (minutes < 10) builder.append('0');
                builder.append(minutes);
                textView.setText(builder.toString());
                textView.setTag(minutes);
            }
            textView.setEnabled(position >= 0 && position < maxCount);
        }
        return textView;
    }
}
