/*
 * Result callback for a String request started from MainActivity. When config.notifyOnChange is
 * set and a non-null string arrived it does nothing; otherwise it builds a description from config
 * with ErrorReporter.describe and shows it as a toast.
 */
package app.ui;

import activities.MainActivity;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ConfigData;

import app.util2.ErrorReporter;
import app.util2.ToastUtils;

public final class MainStringCallback extends PendingRequest {
    public final MainActivity activity;

    public MainStringCallback(MainActivity activity) {
        super(activity, String.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object value, ConfigData config) {
        String result = (String) value;
        // A null result still produces the toast even when notifyOnChange is true.
        if (config.notifyOnChange && result != null) {
            return;
        }
        AppCompatActivity mainActivity = this.activity;
        Resources resources = mainActivity.getResources();
        String text = ErrorReporter.describe(config, resources);
        ToastUtils.showToastText(mainActivity, text, false);
    }
}
