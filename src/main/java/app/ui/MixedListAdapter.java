/*
 * A spinner adapter whose behaviour depends on which constructor built it. Mode 0 shows Product
 * rows with a name and an optional count, mode 1 shows one "nothing yet" hint row, and mode 2
 * shows one TextView per Labeled entry. getView reuses the view it is given when its type fits and
 * inflates a new one otherwise. In modes 0 and 1, an inflation failure is reported, the hosting
 * context gets itemLayout through StateCallback, and a placeholder view is returned. getCount and
 * getItem differ from the base class only in mode 1.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model2.Labeled;
import app.model2.Product;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import java.util.List;

public final class MixedListAdapter extends SpinnerAdapterBase {
    /**
     * Fixed by the constructor used: 0 for the values array constructor, 1 for the activity-only
     * one, 2 for the List one.
     */
    public final int mode;

    public MixedListAdapter(Activity activity, int i, Object[] values, boolean hasHintView) {
        super(activity, i, values, hasHintView);
        this.mode = 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, boolean dropDown) {
        switch (this.mode) {
            case 0:
                TextView titleView;
                TextView countView;
                // A ViewGroup passed in is taken as an earlier ad_category row. Its TextViewPair
                // tag caches both child views, so findViewById runs only for a row that has no tag
                // yet.
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    Object tag = viewGroup.getTag();
                    TextViewPair textViewPair = null;
                    if (tag instanceof TextViewPair) {
                        textViewPair = (TextViewPair) tag;
                    }
                    if (textViewPair != null) {
                        titleView = textViewPair.titleView;
                        countView = textViewPair.subtitleView;
                    } else {
                        titleView = (TextView) view.findViewById(ViewIds.Name);
                        countView = (TextView) view.findViewById(ViewIds.Count);
                        viewGroup.setTag(new TextViewPair(titleView, countView));
                    }
                } else {
                    try {
                        view = this.inflater.inflate(LayoutRes.ad_category, parent, false);
                    } catch (Throwable th) {
                        ErrorReporter.report(th);
                        ((StateCallback) this.context).setValue(this.itemLayout);
                        return createPlaceholderView(parent);
                    }
                    titleView = (TextView) view.findViewById(ViewIds.Name);
                    countView = (TextView) view.findViewById(ViewIds.Count);
                    view.setTag(new TextViewPair(titleView, countView));
                    // Typefaces and text scaling are applied only on fresh inflation, since reused
                    // rows already carry them.
                    float textSize = this.textSize;
                    TypefaceHelper.scaleWithRegularTypeface(textSize, new TextView[]{titleView});
                    TypefaceHelper.scaleWithBaseTypeface(textSize, countView);
                }
                Product product = (Product) getEntry(position);
                // A null entry shows a single space, not empty text, and hides the count.
                if (product == null) {
                    titleView.setText(" ");
                    titleView.requestLayout();
                    ErrorReporter.setVisibility(View.GONE, countView);
                } else {
                    String productName = product.getName();
                    // Setting text and requesting layout only when the name differs avoids a
                    // relayout when a reused row shows the same product again.
                    if (!TextUtils.equals(titleView.getText(), productName)) {
                        titleView.setText(productName);
                        titleView.requestLayout();
                    }
                    int count = product.getCount();
                    // Only positive counts are shown; for example, 3 sets and shows "3", while 0
                    // or -1 hides the count view.
                    if (count > 0) {
                        ErrorReporter.setNumber(countView, count, null);
                        ErrorReporter.setVisibility(View.VISIBLE, countView);
                    } else {
                        ErrorReporter.setVisibility(View.GONE, countView);
                    }
                }
                return view;
            case 1:
                // A TextView passed in is reused as is, so it keeps the hint text set when it was
                // first inflated.
                TextView hintView = view instanceof TextView ? (TextView) view : null;
                if (hintView == null) {
                    try {
                        View inflated = this.inflater.inflate(LayoutRes.list_hint, parent, false);
                        TextView hintText = (TextView) inflated;
                        hintText.setText(StringRes.NothingYet);
                        TypefaceHelper.scaleWithRegularTypeface(this.textSize, new TextView[]{hintText});
                        hintView = hintText;
                    } catch (Throwable th2) {
                        ErrorReporter.report(th2);
                        ((StateCallback) this.context).setValue(this.itemLayout);
                        return createPlaceholderView(parent);
                    }
                }
                return hintView;
            default:
                // In this mode, inflation is not wrapped, so a failure goes to the caller and no
                // placeholder is returned.
                TextView itemView = view instanceof TextView ? (TextView) view : null;
                if (itemView == null) {
                    int layoutId = LayoutRes.passenger_review_negative_adapter_item;
                    View inflated = this.inflater.inflate(layoutId, parent, false);
                    itemView = (TextView) inflated;
                }
                Labeled item = (Labeled) getEntry(position);
                // A null entry or a null name clears the text. setText is skipped when the text
                // already matches, or is already empty, so unchanged rows are not redrawn.
                if (item != null) {
                    String label = item.getName();
                    if (label != null) {
                        if (!kotlin.text.StringsKt.contentEquals(itemView.getText(), label)) {
                            itemView.setText(label);
                            return itemView;
                        }
                        return itemView;
                    }
                }
                if (itemView.length() > 0) {
                    itemView.setText("");
                    return itemView;
                }
                return itemView;
        }
    }

    public MixedListAdapter(Activity activity) {
        // Backed by an empty array with no hint view. The single visible row comes from the
        // getCount override, not from data.
        super(activity, 1, new Object[0], false);
        this.mode = 1;
        StateCallback stateCallback = (StateCallback) activity;
    }

    @Override
    public int getCount(int count) {
        switch (this.mode) {
            case 1:
                return 1;
            default:
                return count;
        }
    }

    @Override
    public Object getItem(int position) {
        switch (this.mode) {
            case 1:
                return null;
            default:
                return super.getItem(position);
        }
    }

    public MixedListAdapter(Activity activity, int i, List positions) {
        super(activity, i, positions);
        // Mode 2 reads Labeled entries from the List passed to the base constructor.
        this.mode = 2;
    }
}
