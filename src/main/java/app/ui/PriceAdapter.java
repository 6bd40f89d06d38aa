/*
 * Shows a Tariff's integer values as TextView rows for AddPricesActivity. The constructor copies
 * the values, labels and unit. getView picks a label or number for a position, appends the unit
 * when one is kept, and stores what it shows in the view's tag. A recycled view is therefore only
 * re-set when its content differs. Rows are enabled only when there are at least two values.
 */
package app.ui;

import activities.AddPricesActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ErrorInfo;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import app.model2.Tariff;

import app.sound.Constants;

import app.res.ids.StringRes;

import texts.StringCache;

/**
 * Adapter that shows the price values of a tariff.
 */
public final class PriceAdapter
extends ThemedColorAdapter {
    public final AddPricesActivity activity;
    public final String[] labels;
    public final int[] values;
    public final String unit;
    public final boolean selectable;

    public PriceAdapter(AddPricesActivity activity, Tariff tariff, String unit) {
        // The base adapter gets an empty array; the row count comes from getCount here.
        super(activity, 0, Constants.EMPTY_STRING_ARRAY);
        this.activity = activity;
        this.values = tariff.values;
        String[] items = tariff.labels;
        // For example, 3 values make the rows selectable, while 1 value or none does not.
        boolean isSelectable = (this.values != null ? this.values.length : 0) > 1;
        this.selectable = isSelectable;
        // Labels are dropped when there are fewer than max(value count, 1). For example, 3 values
        // with 2 labels gives null, and no values with an empty label array also gives null. Kept
        // labels are therefore at least as many as the values.
        this.labels = (items != null && items.length < Math.max(this.values != null ? this.values.length : 0, 1)) ? null : items;
        // The unit is kept only when bit 0 of the flags is set. Otherwise it is the empty string,
        // which getView treats as no unit.
        this.unit = (tariff.flags & 1) == 0 ? "" : unit;
    }

    @Override
    public final int getCount(int position) {
        int count = this.values != null ? this.values.length : 0;
        // At least one row is reported, so a tariff without values still shows one row, which
        // getView fills with the No text.
        return count <= 0 ? 1 : count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        return this.selectable;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, boolean row) {
        TextView textView;
        int value;
        String text;
        // Any TextView passed in is reused; otherwise a new item view is created with the regular
        // typeface.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            try {
                textView = createItemView(parent, row);
                TypefaceHelper.resetRegularTypeface(textView);
            }
            catch (Throwable e) {
                // If creating the view fails, the error is reported, itemLayout is passed to the
                // activity's setValue, and a placeholder view is returned instead.
                ErrorReporter.report(e);
                ((AddPricesActivity) this.context).setValue(this.itemLayout);
                return createPlaceholderView(parent);
            }
        }
        // Missing values or an out-of-range position fall back to value 0 with no label.
        if (this.values != null && position >= 0 && position < this.values.length) {
            value = this.values[position];
            if (this.labels != null) {
                if (position >= this.labels.length) {
                    text = "";
                } else {
                    text = this.labels[position];
                    // An empty label counts as no label.
                    if (text == null || text.length() == 0) {
                        text = null;
                    }
                }
            } else {
                text = null;
            }
        } else {
            value = 0;
            text = null;
        }
        // A value of 0 with no label reads as the localized No string. That string is looked up
        // once and cached in StringCache.noLabel.
        if (text == null && value == 0) {
            if (StringCache.noLabel == null) {
                StringCache.noLabel = this.activity.getString(StringRes.No);
            }
            text = StringCache.noLabel;
        }
        String unit = this.unit;
        // Without a unit, the tag holds the Integer shown, or null while a label is shown. For
        // example, value 5 on a view tagged 5 is left untouched.
        if (unit.length() == 0) {
            if (text == null) {
                Object tag = textView.getTag();
                Integer valueTag = (tag instanceof Integer) ? (Integer) tag : null;
                if (valueTag == null || valueTag != value) {
                    textView.setText(String.valueOf(value));
                    textView.setTag(value);
                }
            } else if (text.contentEquals(textView.getText())) {
                // already correct
            } else {
                textView.setText(text);
                textView.setTag(null);
            }
        } else {
            // With a unit, the text is always the value followed by the unit, e.g. 250 and " min"
            // give "250 min"; labels and the No text are not shown here. Both branches rebuild the
            // text only when the ErrorInfo tag (code = value, message = unit) differs, and they
            // reuse the existing tag object.
            CharSequence formatted = null;
            Object tag = textView.getTag();
            ErrorInfo infoTag = (tag instanceof ErrorInfo) ? (ErrorInfo) tag : null;
            if (text == null) {
                if (infoTag == null || value != infoTag.code || !unit.equals(infoTag.message)) {
                    // The shared builder is cleared before use.
                    StringBuilder sb = TextBuffers.builder;
                    sb.setLength(0);
                    sb.append(value);
                    sb.append(unit);
                    if (infoTag == null) {
                        textView.setTag(new ErrorInfo(value, unit));
                    } else {
                        infoTag.code = value;
                        infoTag.message = unit;
                    }
                    formatted = sb.toString();
                }
            } else if (infoTag == null || value != infoTag.code || !unit.equals(infoTag.message)) {
                StringBuilder sb = TextBuffers.builder;
                sb.setLength(0);
                sb.append(value);
                sb.append(unit);
                if (infoTag == null) {
                    textView.setTag(new ErrorInfo(value, unit));
                } else {
                    infoTag.code = value;
                    infoTag.message = unit;
                }
                formatted = sb.toString();
            }
            if (formatted != null) {
                textView.setText(formatted);
            }
        }
        // Matches isEnabled, so a single-value tariff shows disabled rows.
        textView.setEnabled(this.selectable);
        return textView;
    }
}
