/*
 * Builds the rows of a city terminals list on top of SpinnerAdapterBase's inflater, context and
 * entries. Row 0 is a header whose text names the company, the login phone and a minimum amount,
 * in a wide or narrow layout chosen by the is_terminals_wide flag that notifyDataSetChanged reads.
 * Each later row shows entry position - 1 as a title and summary, and while there are no entries
 * the rows after the header show a progress layout instead. getItemViewType gives each kind of row
 * its own type so getView can reuse a recycled view in the matching branch. An inflation failure
 * logs the error, shows the activity's error dialog and returns a placeholder view.
 */
package app.ui;

import activities.CityTerminalsActivity;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.App;
import app.LocalizedApplication;
import app.model2.Currency;
import app.model2.Labeled;
import app.util2.AmountRange;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.MainMenuItem;
import app.util2.TypefaceHelper;

import java.util.List;

import kotlin.text.StringsKt;

import app.res.ids.BooleanRes;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;

public final class CityTerminalsAdapter extends SpinnerAdapterBase {
    /**
     * Selects the wide header layout (view type 2) over the narrow one (type 1);
     * notifyDataSetChanged reloads it from the is_terminals_wide boolean, and it stays false until
     * that call or a direct assignment.
     */
    public boolean wideLayout;

    public CityTerminalsAdapter(Activity activity, int layoutResourceId, List objects) {
        super(activity, layoutResourceId, objects);
    }

    /**
     * Adds one row to a positive argument, for the header in front of the entries, so 3 gives 4;
     * zero or a negative value gives 2, the header plus the one row that getView fills with
     * progress when there are no entries.
     */
    @Override
    public int getCount(int position) {
        if (position > 0) {
            return position + 1;
        }
        return 2;
    }

    // Position 0 is the header; while there is no data, the next row shows progress.
    @Override
    public View getView(int position, View view, ViewGroup parent, boolean z) {
        TextView summaryView;
        TextView titleView;
        View v = view;
        LayoutInflater inflater = this.inflater;
        Activity activity = this.context;
        // The header is built only when no reusable ViewGroup is passed in; a recycled header is
        // returned as it is, so its text keeps the phone and amount it was first built with.
        if (position <= 0) {
            if (!(v instanceof ViewGroup)) {
                CityTerminalsActivity terminalsActivity = (CityTerminalsActivity) activity;
                long minimumAmount = App.termMinAmount;
                // Without a configured minimum, the step stored under key 0 (0 when absent) times
                // ten is used: a step of 50 gives 500. With no range, or a step of 0 or less, the
                // minimum stays 0, which later picks the text without an amount.
                if (minimumAmount <= 0) {
                    AmountRange amountRange = ErrorReporter.amountRange;
                    long stepValue = amountRange != null ? amountRange.steps.get(0, 0L) : 0;
                    if (stepValue > 0) {
                        minimumAmount = stepValue * 10;
                    } else {
                        minimumAmount = 0;
                    }
                }
                // Shared builder: it is cleared with setLength(0) before appendMoney writes into
                // it, and its text is formatted into the resource string right away.
                StringBuilder sb = TextBuffers.sharedBuilder;
                if (this.wideLayout) {
                    TextView summaryAlt;
                    int padding;
                    try {
                        View root = inflater.inflate(LayoutRes.city_terminal_header_wide, parent, false);
                        // getClass() throws NullPointerException on a null view, so a missing
                        // child, like a failed cast or inflation, ends in the catch block below.
                        root.getClass();
                        ViewGroup rootGroup = (ViewGroup) root;
                        v = rootGroup;
                        View child = rootGroup.getChildAt(1);
                        child.getClass();
                        summaryAlt = (TextView) child;
                        TypefaceHelper.resetRegularTypeface(summaryAlt);
                        // The measured width of the text "1." followed by a no-break space becomes
                        // the hanging indent: LeadingMarginSpan.Standard(0, padding) leaves the
                        // first line flush and shifts the following lines right by that width. A
                        // null layout gives 0 and no indent span.
                        summaryAlt.setText("1.\u00a0");
                        summaryAlt.measure(0, 0);
                        Layout layout = summaryAlt.getLayout();
                        if (layout != null) {
                            padding = layout.getWidth();
                        } else {
                            padding = 0;
                        }
                    } catch (Throwable error) {
                        ErrorReporter.logError(error);
                        terminalsActivity.showErrorDialog();
                        return createPlaceholderView(parent);
                    }
                    Object[] args2 = new Object[1];
                    String formattedTime = ErrorReporter.formatPhone(String.valueOf(App.loginPhone));
                    args2[0] = formattedTime;
                    Object[] argsWithBrand = new Object[1];
                    String companyName = terminalsActivity.getString(StringRes.CompanyName);
                    argsWithBrand[0] = companyName;
                    String buttonText = terminalsActivity.getString(StringRes.CityTerminalsText1_1Fmt, argsWithBrand);
                    SpannableStringBuilder argsWithTime = new SpannableStringBuilder(buttonText);
                    // Case-sensitive search from index 0 for the first occurrence of the company
                    // name in the formatted first sentence; the typeface span below covers that
                    // range.
                    int indexOfBrand = StringsKt.indexOf(argsWithTime, companyName, 0, false);
                    argsWithTime.append(terminalsActivity.getString(StringRes.CityTerminalsText2Fmt, args2));
                    // The phone is searched only after the second sentence is appended, so its
                    // index counts from the start of the combined text that also holds the first
                    // sentence.
                    int indexOfTime = StringsKt.indexOf(argsWithTime, formattedTime, 0, false);
                    // Only a minimum above 1 is printed: 500 is formatted into the shared builder
                    // and passed to CityTerminalsText3Fmt, while 0 or 1 selects
                    // CityTerminalsText3Alt.
                    if (minimumAmount > 1) {
                        sb.setLength(0);
                        MainMenuItem.appendMoney(sb, minimumAmount, LocalizedApplication.scope, false, false);
                        argsWithTime.append(terminalsActivity.getString(StringRes.CityTerminalsText3Fmt, sb));
                    } else {
                        argsWithTime.append(terminalsActivity.getString(StringRes.CityTerminalsText3Alt));
                    }
                    Typeface baseTypeface = TypefaceHelper.baseTypeface;
                    if (baseTypeface != null) {
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the spans don't grow
                        // when text is inserted at their edges; the name and phone get the base
                        // typeface only when TypefaceHelper has one.
                        argsWithTime.setSpan(ErrorReporter.createTypefaceSpan(baseTypeface), indexOfBrand, companyName.length() + indexOfBrand, 33);
                        argsWithTime.setSpan(ErrorReporter.createTypefaceSpan(baseTypeface), indexOfTime, formattedTime.length() + indexOfTime, 33);
                    }
                    if (padding > 0) {
                        LeadingMarginSpan.Standard marginSpan = new LeadingMarginSpan.Standard(0, padding);
                        argsWithTime.setSpan(marginSpan, 0, argsWithTime.length(), 33);
                    }
                    summaryAlt.setText(argsWithTime);
                } else {
                    // Narrow header: child 0 is the title and child 2 the summary. The title gets
                    // the first sentence and the summary the phone and amount sentences, each in
                    // its own builder, and the indent measured on the summary is applied to both.
                    ViewGroup rootGroup;
                    TextView titleAlt;
                    TextView summaryAlt;
                    int padding2;
                    try {
                        TextView[] views = new TextView[2];
                        View root = inflater.inflate(LayoutRes.city_terminal_header_narrow, parent, false);
                        root.getClass();
                        rootGroup = (ViewGroup) root;
                        View titleChild = rootGroup.getChildAt(0);
                        titleChild.getClass();
                        titleAlt = views[0] = (TextView) titleChild;
                        View summaryChild = rootGroup.getChildAt(2);
                        summaryChild.getClass();
                        summaryAlt = (TextView) summaryChild;
                        views[1] = summaryAlt;
                        TypefaceHelper.resetRegularTypefaces(views);
                        summaryAlt.setText("1.\u00a0");
                        summaryAlt.measure(0, 0);
                        Layout layout2 = summaryAlt.getLayout();
                        if (layout2 != null) {
                            padding2 = layout2.getWidth();
                        } else {
                            padding2 = 0;
                        }
                    } catch (Throwable error2) {
                        ErrorReporter.logError(error2);
                        terminalsActivity.showErrorDialog();
                        return createPlaceholderView(parent);
                    }
                    String companyFmt = terminalsActivity.getString(StringRes.CompanyName);
                    String currentPhone = ErrorReporter.formatPhone(String.valueOf(App.loginPhone));
                    Object[] text2NameArgs = {companyFmt};
                    String text1 = terminalsActivity.getString(StringRes.CityTerminalsText1_1Fmt, text2NameArgs);
                    SpannableStringBuilder bold1NameSpan = new SpannableStringBuilder(text1);
                    int text2Index = StringsKt.indexOf(bold1NameSpan, companyFmt, 0, false);
                    Object[] phoneArgs = {currentPhone};
                    String text2 = terminalsActivity.getString(StringRes.CityTerminalsText2Fmt, phoneArgs);
                    SpannableStringBuilder args2 = new SpannableStringBuilder(text2);
                    // Unlike the wide branch, the phone index is relative to the second sentence
                    // alone, which is the builder the span goes into.
                    int phoneIndex = StringsKt.indexOf(args2, currentPhone, 0, false);
                    if (minimumAmount > 1) {
                        sb.setLength(0);
                        Currency scope = LocalizedApplication.scope;
                        // Both branches point v at the inflated group so that it is what getView
                        // returns.
                        v = rootGroup;
                        MainMenuItem.appendMoney(sb, minimumAmount, scope, false, false);
                        args2.append(terminalsActivity.getString(StringRes.CityTerminalsText3Fmt, sb));
                    } else {
                        v = rootGroup;
                        args2.append(terminalsActivity.getString(StringRes.CityTerminalsText3Alt));
                    }
                    Typeface baseTypeface2 = TypefaceHelper.baseTypeface;
                    if (baseTypeface2 != null) {
                        TypefaceSpan typefaceSpan = ErrorReporter.createTypefaceSpan(baseTypeface2);
                        bold1NameSpan.setSpan(typefaceSpan, text2Index, companyFmt.length() + text2Index, 33);
                        args2.setSpan(typefaceSpan, phoneIndex, currentPhone.length() + phoneIndex, 33);
                    }
                    if (padding2 > 0) {
                        LeadingMarginSpan.Standard marginSpan2 = new LeadingMarginSpan.Standard(0, padding2);
                        bold1NameSpan.setSpan(marginSpan2, 0, bold1NameSpan.length(), 33);
                        args2.setSpan(marginSpan2, 0, args2.length(), 33);
                    }
                    titleAlt.setText(bold1NameSpan);
                    summaryAlt.setText(args2);
                }
            }
        } else if (getEntryCount() <= 0) {
            // Rows after the header show the progress layout while the entry count is 0 or less.
            if (!(v instanceof ViewGroup)) {
                try {
                    v = inflater.inflate(LayoutRes.city_terminal_progress, parent, false);
                } catch (Throwable error3) {
                    ErrorReporter.logError(error3);
                    ((CityTerminalsActivity) activity).showErrorDialog();

                    return createPlaceholderView(parent);
                }
                View progressBar = v.findViewById(ViewIds.Progress);
                // The ViewRunnable is posted after 667 ms only while the progress view is not
                // visible and has no tag; setting the tag first keeps the same view from being
                // posted twice.
                if (progressBar.getVisibility() != View.VISIBLE && progressBar.getTag() == null) {
                    ViewRunnable viewRunnable = new ViewRunnable(1, progressBar);
                    progressBar.setTag(viewRunnable);
                    MainThread.postDelayed2(667L, viewRunnable);
                }
                View label = ((ViewGroup) v).getChildAt(1);
                label.getClass();
                TypefaceHelper.resetRegularTypeface((TextView) label);
            }
        } else {
            // Entries are shifted by one because row 0 is the header: row 1 shows entry 0.
            Labeled labeled = (Labeled) getEntry(
position - 1);
            if (labeled == null) {
                // A null entry gets an empty FrameLayout only when nothing is recycled; otherwise
                // the passed view, of view type 4, is returned unchanged.
                if (view == null) {
                    v = new FrameLayout(activity);
                }
            } else {
                // A recycled row keeps its two text views in a TextViewPair5 tag; when the tag is
                // missing they are found by id once and cached there.
                if (v instanceof ViewGroup) {
                    ViewGroup holderGroup = (ViewGroup) v;
                    Object tag = holderGroup.getTag();
                    TextViewPair5 holderVec2;
                    if (tag instanceof TextViewPair5) {
                        holderVec2 = (TextViewPair5) tag;
                    } else {
                        holderVec2 = null;
                    }
                    if (holderVec2 != null) {
                        titleView = holderVec2.first;
                        summaryView = holderVec2.second;
                    } else {
                        titleView = (TextView) v.findViewById(ViewIds.Title);
                        summaryView = (TextView) v.findViewById(ViewIds.Summary);
                        holderGroup.setTag(new TextViewPair5(titleView, summaryView));
                    }
                } else {
                    // New row: inflate, cache both text views in the tag and give them the regular
                    // typeface.
                    try {
                        v = inflater.inflate(LayoutRes.city_terminal, parent, false);
                    } catch (Throwable error4) {
                        ErrorReporter.logError(error4);
                        ((CityTerminalsActivity) activity).showErrorDialog();

                        return createPlaceholderView(parent);
                    }
                    titleView = (TextView) v.findViewById(ViewIds.Title);
                    summaryView = (TextView) v.findViewById(ViewIds.Summary);
                    v.setTag(new TextViewPair5(titleView, summaryView));
                    TypefaceHelper.resetRegularTypefaces(titleView, summaryView);
                }
                String text = labeled.id;
                // Text is replaced only when it differs, and a null or empty id or name clears the
                // view only if it still shows something, so rebinding the same entry leaves the
                // views untouched.
                if (text != null && text.length() != 0) {
                    if (!text.contentEquals(titleView.getText())) {
                        titleView.setText(text);
                    }
                } else if (titleView.length() > 0) {
                    titleView.setText("");
                }
                String summary = labeled.getName();
                if (summary != null && summary.length() != 0) {
                    if (!summary.contentEquals(summaryView.getText())) {
                        summaryView.setText(summary);
                    }
                } else if (summaryView.length() > 0) {
                    summaryView.setText("");
                }
            }
        }
        return v;
    }

    /**
     * Five types, kept in step with the branches of getView: 0 an entry row, 1 the narrow header,
     * 2 the wide header, 3 the progress row, 4 a null entry.
     */
    @Override
    public int getItemViewType(int position) {
        if (position <= 0) {
            if (this.wideLayout) {
                return 2;
            }
            return 1;
        } else if (getEntryCount() <= 0) {
            return 3;
        } else {
            if (getEntry(
position - 1) == null) {
                return 4;
            }
            return 0;
        }
    }

    /**
     * Must stay above the highest type from getItemViewType, which is 4.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is read before super notifies observers, so the views they request again
        // already use the current header layout.
        this.wideLayout = getContext().getResources().getBoolean(BooleanRes.is_terminals_wide);
        super.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
