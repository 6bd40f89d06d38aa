/*
 * Spinner adapter that shows an int array as text rows. It reuses TextView rows and stores each
 * number's string form in a parallel cache array when that array covers every entry. The row count
 * comes from numbers, so numbers must be set before the spinner asks for its count.
 */
package app.ui;

import activities.ProfileInfoActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

public final class ChoiceSpinnerAdapter extends ThemedColorAdapter {

    public int[] numbers;

    public String[] cache;

    public String label;

    public ChoiceSpinnerAdapter(Activity activity, int itemLayout, Object[] items) {
        super(activity, itemLayout, items);
    }

    @Override
    public final int getCount(int i) {
        // Ignores its argument; the count is numbers.length, so numbers must be non-null here.
        return numbers.length;
    }

    @Override
    public final View getView(final int i, View convertView, ViewGroup parent, boolean isDropdown) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            // If building a row fails, the error is reported, the item layout id is passed to the
            // context, and a placeholder view is returned; the context must be a
            // ProfileInfoActivity for that cast.
            try {
                view = createItemView(parent, isDropdown);
                TypefaceHelper.resetRegularTypeface(view);
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
                ((ProfileInfoActivity) context).setValue(itemLayout);
                return createPlaceholderView(parent);
            }
        }
        int[] numbers = this.numbers;
        String[] cache = this.cache;
        // Formatted numbers are cached when the cache covers every entry
        view.setText(cache != null && cache.length >= numbers.length
            ? (cache[i] != null
                ? cache[i]
                : (cache[i] = String.valueOf(numbers[i])))
            : String.valueOf(numbers[i])
        );
        return view;
    }
}
