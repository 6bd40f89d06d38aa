/*
 * Loads an OptionsRequest for ProfileInfoActivity and either shows its options or schedules a
 * retry. passThrough filters the options in place and trims the array. onResult then fills the
 * activity with the result, or closes it when no options remain. When there is no usable response,
 * it instead records the config at most once every 5 seconds and posts a DispatchRunnable after a
 * delay.
 */
package app.ui;

import activities.ProfileInfoActivity;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import app.model2.Option;
import app.model2.OptionsRequest;
import app.tasks.ConfigData;
import app.tasks.DispatchRunnable;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import java.util.Arrays;

public final class ProfileInfoLoader extends PendingRequest {
    public final ProfileInfoActivity activity60;

    public ProfileInfoLoader(ProfileInfoActivity activity) {
        super(activity, OptionsRequest.class, true);
        this.activity60 = activity;
    }

    /**
     * Keeps an option only if it is non-null, has a name or else a comment, and has a non-empty id
     * and non-empty values. Kept options are compacted to the front in order, so [a, null, b] with
     * a and b valid becomes [a, b]. If nothing is kept, the result is the shared EMPTY_ITEMS; a
     * null options array stays null.
     */
    @Override
    public final Object passThrough(Object response) {
        OptionsRequest request = (OptionsRequest) response;
        Option[] options = request.options;
        if (options != null) {
            int count = 0;
            int total = options.length;
            for (int i = 0; i < total; i++) {
                Option option = options[i];
                if (option == null) continue;

                String name = option.name;
                if (name == null || name.length() == 0) {
                    String comment = option.comment;
                    if (comment == null || comment.length() == 0) continue;
                }

                String id = option.id;
                if (id != null && id.length() != 0 && option.values != null && option.values.length != 0) {
                    // The write is skipped until an option has been dropped, because until then
                    // each slot already holds its own option.
                    if (count < i) {
                        options[count] = option;
                    }
                    count++;
                }
            }

            if (count <= 0) {
                options = ProfileInfoActivity.EMPTY_ITEMS;
            } else if (count < total) {
                options = Arrays.copyOf(options, count);
            }
        }

        request.options = options;
        return request;
    }

    @Override
    public final void onResult(Object response, ConfigData config) {
        OptionsRequest request = (OptionsRequest) response;
        boolean hasOptions = false;

        ProfileInfoActivity activity = this.activity60;
        activity.analyticsSent = false;
        // Both a response and config.notifyOnChange are required; if either is missing, the retry
        // branch runs.
        if (request != null && config.notifyOnChange) {
            LinearLayout layoutIndicator = activity.loadingLayout;
            if (layoutIndicator != null) {
                ErrorReporter.setVisibility(View.GONE, layoutIndicator);
            }

            Option[] options = request.options;
            if (options != null && options.length != 0) {
                hasOptions = true;
            }

            // An empty option list closes the activity instead of showing an empty form.
            if (!hasOptions) {
                activity.finish();
            } else {
                View saveButton = activity.saveButton;
                if (saveButton != null) {
                    saveButton.setEnabled(true);
                }
                activity.setItems(options);
            }
        } else {
            long currentTime = SystemClock.elapsedRealtime();
            // lastUpdateTime holds the earliest time of the next save, so saves are spaced at
            // least 5 seconds apart.
            if (currentTime >= activity.lastUpdateTime) {
                activity.lastUpdateTime = currentTime + 5000L;
                TelemetryCollector.saveConfig(activity, config);
            }

            DispatchRunnable runnable = new DispatchRunnable(activity, 16);
            // The retry waits 10 s when config.vibrate is set and 1 s otherwise.
            long delay = config.vibrate ? 10000L : 1000L;
            MainThread.postDelayed2(delay, runnable);
        }
    }
}
