/*
 * Reacts to map loading errors on the location warning screen, keeping its progress in the shared
 * controller's pendingPadding field as a small state machine. In state 0 it sorts the error text.
 * Connectivity errors show a connection message and arm a five-minute timer (state 1). Certificate
 * errors queue a check-system-time dialog (state 2). Anything else moves to state 3, after
 * throttled reporting of unexpected messages. In state 1 a later error that comes after the timer
 * resets to state 0 and queues a connection-error dialog; states 2 and 3 ignore further errors.
 */
package app.ui;

import activities.LocationWarningActivity;

import android.content.res.Resources;
import android.os.SystemClock;
import android.widget.TextView;

import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.sound.FeatureFlags;
import app.tasks.CachedDigestLoader;
import app.util2.ErrorReporter;

import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorCallback;


import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.Lazy;

public final class MapErrorHandler implements MapLoadingErrorCallback {
    public final MapController2 state;
    public final LocationWarningActivity activity;

    public MapErrorHandler(final MapController2 state, final LocationWarningActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run(MapLoadingError loadingErrorData) {
        final MapController2 state = this.state;
        final LocationWarningActivity activity = this.activity;
        int phase = state.pendingPadding;
        boolean handled = true;
        if (phase == 0) {
            final String msg = loadingErrorData.getMessage();
            // An empty message is ignored and leaves the state at 0.
            if (msg.length() <= 0) return;
            String[] connErrors = MapController2.connectivityErrors;
            // Each of the four connectivity patterns is tested case-sensitively as a substring of
            // the message.
            for (int i = 0; i < 4; i++) {
                if (StringsKt.contains(msg, connErrors[i], false)) {
                    final TextView warningView = activity.getGpsStatusView();
                    if (warningView != null) {
                        final Resources resources = activity.getResources();
                        // When CachedDigestLoader.sPaused is set, the TryOffVPN text is added as a
                        // second part of the message.
                        warningView.setText(ErrorReporter.buildMessage(StringRes.ConnectionError,
                                CachedDigestLoader.sPaused ? StringRes.TryOffVPN : 0, resources));
                    }
                    // The dialog is deferred, and 300000 ms is five minutes on the elapsedRealtime
                    // clock. Example: an error at 1,000,000 ms sets 1,300,000; a further error at
                    // 1,200,000 is then ignored, while one at 1,300,000 or later shows the dialog.
                    state.lastUpdateTime = SystemClock.elapsedRealtime() + 300000L;
                    state.pendingPadding = 1;
                    return;
                }
            }
            String[] certErrors = MapController2.certificateErrors;
            for (int i = 0; i < 3; i++) {
                if (StringsKt.contains(msg, certErrors[i], false)) {
                    // State 2 is set before the dialog is queued, so later errors never queue a
                    // second one.
                    state.pendingPadding = 2;
                    final Resources resources = activity.getResources();
                    final String title = resources.getString(StringRes.CheckSystemTime);
                    final DialogParams dialogParams = DialogParamsPool.obtain(title);
                    dialogParams.titleRes = -3;
                    dialogParams.negativeText = resources.getString(StringRes.Back);
                    dialogParams.negativeListener = null;
                    dialogParams.positiveText = resources.getString(StringRes.AndroidSettings);
                    dialogParams.positiveListener = new SettingsOpenListener(activity, state, 1);
                    activity.enqueueDialog(dialogParams);
                    return;
                }
            }
            // After this the handler stays in state 3, so later errors return early and only this
            // first unclassified error runs the code below.
            state.pendingPadding = 3;
            // The lazily created map holds the last report time for each message text.
            final Map errorMap = (Map) ((Lazy) state.lazyAppState).getValue();
            final Long lastError = (Long) errorMap.get(msg);
            final long now = SystemClock.elapsedRealtime();
            int j = 0;
            if (lastError != null) {
                long diff = now - lastError;
                // The same message again within 120000 ms (two minutes) is skipped, and its stored
                // time is not refreshed.
                if (diff <= 120000L) {
                    return;
                }
            }
            // Only the first timeout pattern is tested as a substring. A match, or a message
            // starting with any of the three tile error prefixes, keeps handled true; only other
            // messages are reported as a Throwable.
            boolean isTimeout = StringsKt.contains(msg, MapController2.timeoutErrors[j], false);
            if (isTimeout) {
                handled = true;
            } else {
                while (true) {
                    if (j >= 3) {
                        handled = isTimeout;
                        break;
                    }
                    if (kotlin.text.StringsKt.startsWith(msg, MapController2.tileErrorMessages[j], false)) {
                        break;
                    }
                    j++;
                }
            }
            if (!handled) {
                ErrorReporter.reportException(new Throwable(msg));
            }
            // The time is stored for expected messages too, so each message starts its own
            // two-minute window.
            errorMap.put(msg, now);
            return;
        }
        if (phase != 1) return;
        long now = SystemClock.elapsedRealtime();
        // Before the timer ends, errors are ignored. Afterwards the timer is parked at
        // Long.MAX_VALUE and the state returns to 0, so the next error is sorted afresh.
        if (now < state.lastUpdateTime) return;

        state.lastUpdateTime = Long.MAX_VALUE;
        state.pendingPadding = 0;

        final Resources resources = activity.getResources();
        final String title = ErrorReporter.buildMessage(StringRes.ConnectionError,
                CachedDigestLoader.sPaused ? StringRes.TryOffVPN : 0, resources);
        DialogParams dialogParams = DialogParamsPool.obtain(title);
        dialogParams.titleRes = -3;

        // With legacyNavigation the dialog offers Back plus an Android settings button
        // (SettingsOpenListener mode 0); otherwise it offers only OK.
        if (FeatureFlags.legacyNavigation) {
            dialogParams.negativeText = resources.getString(StringRes.Back);
            dialogParams.negativeListener = null;
            dialogParams.positiveText = resources.getString(StringRes.AndroidSettings);
            dialogParams.positiveListener = new SettingsOpenListener(activity, state, 0);
        } else {
            dialogParams.positiveText = resources.getString(StringRes.OK);
            dialogParams.positiveListener = null;
        }
        activity.enqueueDialog(dialogParams);
    }
}
