/*
 * Handles the response to a balance history request for BalanceHistoryActivity. A good result with
 * data hides the status views, inflates a header pane with balance, plus/minus, result and date
 * labels, and builds rows in which a date header row comes before each new calendar day. Each
 * transaction row gets preformatted before, amount and after money labels, and the widest amount
 * and after labels are measured on off-screen TextViews so BalanceHistoryAdapter can align its
 * columns. On failure it saves telemetry at most once per five seconds, shows a server or
 * connection error and posts a retry through BalanceHistoryRunnable.
 */
package app.ui;

import activities.BalanceHistoryActivity;
import activities.BaseActivity;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import app.AppState;
import app.model2.Transaction;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;
import app.util2.MainThread;
import app.util2.TypefaceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.res.ids.DimenIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

import util.MaxWidthFrameLayout;
import util.XListView;
import kotlin.collections.ArraysKt;

public final class BalanceHistoryResponseHandler extends PendingRequest {
    public final BalanceHistoryActivity activity5;

    public BalanceHistoryResponseHandler(BalanceHistoryActivity balanceHistoryActivity) {
        // Transaction[].class tells PendingRequest the response type that onResult later casts to.
        super(balanceHistoryActivity, Transaction[].class, true);
        this.activity5 = balanceHistoryActivity;
    }

    @Override
    public final void onResult(Object response, ConfigData result) {
        Transaction[] entries = (Transaction[]) response;
        BalanceHistoryActivity balanceHistoryActivity = this.activity5;
        // The flag is cleared before any branch, so it is reset on both the success and the
        // failure path.
        balanceHistoryActivity.isLoadRequested = false;
        // Only a result flagged notifyOnChange that also carries an array builds the list;
        // anything else, including a null array, falls to the error and retry path at the end.
        if (result.notifyOnChange && entries != null) {
            // Fresh data has arrived, so the pending refresh callback is cancelled.
            MainThread.cancel(balanceHistoryActivity.refreshListener);
            ViewGroup layout = balanceHistoryActivity.listContainer;
            if (layout != null) {
                ErrorReporter.setVisibility(8, layout);
            }
            TextView textView = balanceHistoryActivity.statusText;
            if (textView != null) {
                // The status text is reset to the please-wait message and then hidden.
                BaseActivity.setProgressText((BaseActivity) balanceHistoryActivity, textView, MessageKind.PLEASE_WAIT, false, (int) 4);
                ErrorReporter.setVisibility(8, textView);
            }
            XListView listView = balanceHistoryActivity.listView;
            if (listView != null) {
                float min;
                try {
                    Object fontScale = LocalizedApplication.fontScale;
                    // The text scale is the app font scale capped by the max_text_size_balance
                    // dimension: a scale of 1.3 against a dimension value of 1.2 gives 1.2. If
                    // reading either one throws, the error is reported and the scale falls back to
                    // 1.0.
                    min = Math.min(((SnapshotMutableFloatStateImpl) fontScale).getFloatValue(), balanceHistoryActivity.getResources().getDimension(DimenIds.max_text_size_balance));
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                    min = 1.0f;
                }
                ViewGroup viewGroup = (ViewGroup) balanceHistoryActivity.findViewById(ViewIds.Content);
                java.util.List list = ArraysKt.toList(entries);
                // An empty response gets a MixedListAdapter, and no header pane is inflated.
                if (list.isEmpty()) {
                    listView.setAdapter(new MixedListAdapter(balanceHistoryActivity));
                } else {
                    TextView textView2;
                    TextView pm;
                    TextView res;
                    ViewGroup ll;
                    View linearLayout2;
                    try {
                        // The four header labels are scaled together with the regular typeface at
                        // the capped scale.
                        TextView[] textViewArr = new TextView[4];
                        View inflate = balanceHistoryActivity.getLayoutInflater().inflate(LayoutRes.balance_history_header, viewGroup, false);
                        inflate.getClass();
                        MaxWidthFrameLayout paddingAwareFrameLayout = (MaxWidthFrameLayout) inflate;
                        linearLayout2 = paddingAwareFrameLayout.findViewById(ViewIds.Pane);
                        textView2 = (TextView) linearLayout2.findViewById(ViewIds.Balance);
                        textViewArr[0] = textView2;
                        pm = (TextView) linearLayout2.findViewById(ViewIds.PlusMinus);
                        textViewArr[1] = pm;
                        res = (TextView) linearLayout2.findViewById(ViewIds.Result);
                        textViewArr[2] = res;
                        ll = (ViewGroup) paddingAwareFrameLayout.findViewById(ViewIds.DatePane);
                        View childAt = ll.getChildAt(0);
                        childAt.getClass();
                        TextView date = (TextView) childAt;
                        textViewArr[3] = date;
                        TypefaceHelper.scaleWithRegularTypeface(min, textViewArr);
                        // The header is inserted as the second child of the Content view group.
                        viewGroup.addView(paddingAwareFrameLayout, 1);
                        // The header's original left and right paddings are kept on the activity
                        // in savedWidth and savedHeight before they may be zeroed just below.
                        balanceHistoryActivity.savedWidth = paddingAwareFrameLayout.getPaddingLeft();
                        balanceHistoryActivity.savedHeight = paddingAwareFrameLayout.getPaddingRight();
                        // When the container is wider than the header's max width, the horizontal
                        // padding is dropped: a max width of 600 in a 720-wide container sets left
                        // and right padding to 0.
                        if (paddingAwareFrameLayout.getMaxWidth() < viewGroup.getWidth()) {
                            paddingAwareFrameLayout.setPadding(0, paddingAwareFrameLayout.getPaddingTop(), 0, paddingAwareFrameLayout.getPaddingBottom());
                        }
                        balanceHistoryActivity.contentLayout = paddingAwareFrameLayout;
                        // The scroll listener gets the date pane and its first child, the date
                        // label, which are the same views later passed to the adapter.
                        listView.setOnScrollListener(new ScrollHeaderListener(0, ll, date));
                        balanceHistoryActivity.setListPadding(balanceHistoryActivity.headerPaddingLeft, balanceHistoryActivity.headerPaddingRight);
                    } catch (Throwable th2) {
                        BaseActivity baseActivity = balanceHistoryActivity;
                        ErrorReporter.report(th2);
                        baseActivity.contentViewSet = false;
                        baseActivity.showErrorDialog();
                        return;
                    }
                    boolean darkStyle4 = balanceHistoryActivity.darkTheme;
                    int size = list.size();
                    Number valueOf = Integer.valueOf(size);
                    if (size <= 0) {
                        valueOf = null;
                    }
                    SpinnerAdapterBase adapter;
                    // The labeled block leaves through break with a BalanceHistoryAdapter when at
                    // least one row was built. Falling out of the block instead hides the pane and
                    // uses a MixedListAdapter.
                    buildAdapter: {
                        if (valueOf != null) {
                            int intValue = valueOf.intValue();
                            ArrayList rows = new ArrayList<>();
                            TextView[] amountViews = new TextView[1];
                            TextView[] afterViews = new TextView[1];
                            long currentTimeMillis = System.currentTimeMillis();
                            Calendar calendar = DateTimeUtils.utcCalendar;
                            // The shared utcCalendar is reused for every entry below and is then
                            // handed to the adapter holding the last date computed.
                            calendar.setTimeInMillis(currentTimeMillis);
                            TimeZone zone = TimeZone.getDefault();
                            // When serverTime returns a nonzero reference, each entry's timestamp
                            // is shifted by the gap between the local clock and that reference.
                            long syncTime = AppState.serverTime();
                            long currentTimeMillis1 = System.currentTimeMillis();
                            StringBuilder builder = new StringBuilder();
                            LayoutInflater layoutInflater = balanceHistoryActivity.getLayoutInflater();
                            // These amount and after labels are inflated without a parent and
                            // given wrap-content params; they serve only to measure text widths,
                            // with the amount label in the medium typeface.
                            View amountInflated = layoutInflater.inflate(LayoutRes._balance_history_item_amount, null, false);
                            amountInflated.getClass();
                            TextView amountView = (TextView) amountInflated;
                            amountView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                            View afterInflated = layoutInflater.inflate(LayoutRes._balance_history_item_after, null, false);
                            afterInflated.getClass();
                            TextView afterView = (TextView) afterInflated;
                            afterViews[0] = afterView;
                            afterView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                            amountViews[0] = amountView;
                            TypefaceHelper.scaleWithRegularTypeface(min, afterViews);
                            TypefaceHelper.scaleWithMediumTypeface(min, amountViews);
                            long lastTime = 0L;
                            long firstTime = 0L;
                            int amountWidth = 0;
                            int afterWidth = 0;
                            int lastDay = 0;
                            boolean showCents = false;
                            for (int i3 = 0; i3 < intValue; i3++) {
                                Transaction entry = (Transaction) list.get(i3);
                                // An entry with a zero amount is dropped completely and produces
                                // neither a row nor a date header.
                                if (entry.getAmount() != 0L) {
                                    long time = entry.getTimestamp();
                                    // A timestamp of 0 or -1 counts as missing: the row takes the
                                    // previous kept entry's time and no date header is added.
                                    if (time != 0L && time != -1L) {
                                        // Timestamps arrive in seconds: 1000 becomes 1000000 ms.
                                        long millis = 1000 * time;
                                        if (syncTime != 0L) {
                                            // With a local clock of 5000 ms, a syncTime of 3000
                                            // and millis of 1000000, millis becomes 1002000.
                                            millis = currentTimeMillis1 - syncTime + millis;
                                        }
                                        // The default zone's offset is added on the UTC calendar
                                        // so its fields read as local wall-clock time.
                                        calendar.setTimeInMillis(millis + zone.getOffset(millis));
                                        // day key in the form yyyyMMdd
                                        int yearPart = calendar.get(1) * 10000;
                                        // Calendar months are zero-based, so the middle digits of
                                        // the key run from 00 to 11; the key is only compared for
                                        // a change of day and is never shown.
                                        int monthPart = calendar.get(2) * 100 + yearPart;
                                        int day = calendar.get(5) + monthPart;
                                        // firstTime keeps the raw seconds of the first dated
                                        // entry; compared with lastTime it tells the adapter
                                        // whether times increase down the list.
                                        if (firstTime == 0L) {
                                            firstTime = time;
                                        }
                                        if (day != lastDay) {
                                            // Each new day inserts a header row, which is an empty
                                            // Transaction whose name is the full formatted date.
                                            Transaction header = new Transaction(null, null, 0L, 0L, 0L, null, null,
                                                    null);
                                            header.setName(DateTimeUtils.formatPattern(balanceHistoryActivity, StringRes.PatternDateFull, calendar));
                                            rows.add(header);
                                            lastDay = day;
                                        }
                                    } else {
                                        time = lastTime;
                                    }
                                    long balance = entry.getAmountBefore();
                                    long amount = entry.getAmount();
                                    // showCents latches. Once any amount or before-balance is not
                                    // a multiple of 100 (12345, for example, while 12300 is not),
                                    // every later label keeps cents, and labels formatted earlier
                                    // stay as they were.
                                    if (!showCents) {
                                        long hundred = 100;
                                        showCents = amount % hundred != 0L || balance % hundred != 0L;
                                    }
                                    // The builder is reused for all three labels, and each label
                                    // is read back with toString right after its appendMoney call.
                                    MainMenuItem.appendMoney(builder, balance, null, false, showCents);
                                    entry.setBeforeLabel(builder.toString());
                                    MainMenuItem.appendMoney(builder, amount, null, true, showCents);
                                    // A figure space (U+2007) is prepended to the signed amount
                                    // label before it is stored and measured.
                                    builder.insert(0, '\u2007');
                                    entry.setAmountLabel(builder.toString());
                                    amountView.setText(entry.getAmountLabel());
                                    amountView.measure(0, 0);
                                    int measuredWidth = amountView.getMeasuredWidth();
                                    // Keeps the widest amount label, measured with unconstrained
                                    // specs (0, 0).
                                    if (amountWidth < measuredWidth) {
                                        amountWidth = measuredWidth;
                                    }
                                    // The after label is computed as before plus amount rather
                                    // than taken from the response.
                                    MainMenuItem.appendMoney(builder, balance + amount, null, false, showCents);
                                    entry.setAfterLabel(builder.toString());
                                    afterView.setText(entry.getAfterLabel());
                                    afterView.measure(0, 0);
                                    int measuredWidth1 = afterView.getMeasuredWidth();
                                    if (afterWidth < measuredWidth1) {
                                        afterWidth = measuredWidth1;
                                    }
                                    rows.add(entry);
                                    // lastTime changes only for kept entries, so an entry with a
                                    // missing timestamp inherits the time of the last dated one.
                                    lastTime = time;
                                }
                            }
                            if (!rows.isEmpty()) {
                                // A blank Transaction goes in at index 0 ahead of all rows, and
                                // the header pane is shown only when rows exist.
                                rows.add(0, new Transaction(null, null, 0L, 0L, 0L, null, null, null));
                                ErrorReporter.setVisibility(0, linearLayout2);
                                // The width of a lone figure space in the after style is measured
                                // and passed to the adapter as a separate width.
                                afterView.setText("\u2007");
                                afterView.measure(0, 0);
                                int measuredWidth = afterView.getMeasuredWidth();
                                adapter = new BalanceHistoryAdapter(balanceHistoryActivity, rows, amountWidth, afterWidth, darkStyle4, calendar,
                                        lastTime > firstTime, min, ll, textView2, pm, measuredWidth, res);
                                break buildAdapter;
                            }
                        }
                        // Reached when every entry had a zero amount: the pane is hidden and the
                        // list gets a MixedListAdapter.
                        ErrorReporter.setVisibility(8, linearLayout2);
                        adapter = new MixedListAdapter(balanceHistoryActivity);
                    }
                    listView.setAdapter(adapter);
                    listView.addOnLayoutChangeListener(new LayoutChangeListener2(balanceHistoryActivity, linearLayout2));
                }
                // Dividers and the selector are cleared whether the list is empty or filled.
                listView.setDivider(null);
                listView.setDividerHeight(0);
                listView.setSelector(DrawableResources.transparentDrawable);
            }
            return;
        }
        long uptimeMillis = SystemClock.elapsedRealtime();
        // Telemetry is saved at most once per 5000 ms of elapsed realtime, tracked in the static
        // lastLoadTime shared by every instance.
        if (uptimeMillis >= BalanceHistoryActivity.lastLoadTime) {
            BalanceHistoryActivity.lastLoadTime = uptimeMillis + 5000;
            TelemetryCollector.saveConfig(balanceHistoryActivity, result);
        }
        TextView textView5 = balanceHistoryActivity.statusText;
        if (textView5 != null) {
            // result.vibrate picks the server-fault message; otherwise a connection error is
            // shown.
            BaseActivity.setProgressText((BaseActivity) balanceHistoryActivity, textView5, result.vibrate ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR, false, (int) 4);
        }

        // The retry runs after 10 s on a server fault and after 1 s otherwise, through
        // BalanceHistoryRunnable kind 0.
        MainThread.postDelayed2(result.vibrate ? 10000L : 1000L, new BalanceHistoryRunnable(balanceHistoryActivity, 0));
    }
}
