/*
 * Handles the city terminals reply for CityTerminalsActivity. A null result, or a config without
 * notifyOnChange, counts as a failure: the config is saved at most once per 5 seconds and a
 * DispatchRunnable is posted. Otherwise the shared lazy terminals list is refilled and the adapter
 * refreshed.
 */
package app.ui;

import activities.CityTerminalsActivity;

import android.os.SystemClock;

import app.App;
import app.AppState;
import app.model2.Labeled;
import app.tasks.ConfigData;
import app.tasks.DispatchRunnable;
import app.tasks.TelemetryCollector;
import app.util2.MainThread;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CityTerminalsCallback extends PendingRequest {

	public final CityTerminalsActivity activity;

	public CityTerminalsCallback(CityTerminalsActivity activity) {
		super(activity, Labeled[].class, true);
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, ConfigData config) {
		Labeled[] nets = (Labeled[]) result;
		final CityTerminalsActivity activity = this.activity;
		activity.setStatsSent(false);
		if (nets == null || !config.notifyOnChange) {
			final boolean vibrate = config.vibrate;
			final long now = SystemClock.elapsedRealtime();
			// lastRequestTime is static, so the throttle spans instances: a failure at 1000 ms
			// saves and sets 6000, and one at 3000 ms skips the save.
			if (now >= CityTerminalsActivity.lastRequestTime) {
				CityTerminalsActivity.lastRequestTime = now + 5000;
				TelemetryCollector.saveConfig(activity, config);
			}
			// The runnable waits 10 s when config.vibrate is set and 1 s otherwise.
			MainThread.postDelayed2(vibrate ? 10000L : 1000L,
					new DispatchRunnable(activity, 6));
			return;
		}
		App.terminalsFailures = 0;
		activity.setProgressVisibility(false);
		List city = (List) ((kotlin.Lazy) AppState.cityTerminals).getValue();
		if (nets.length == 0) {
			// An empty reply keeps the old list, but adds a null entry when the list is empty, so
			// the list is not left empty.
			if (city.isEmpty()) {
				city.add(null);
			}
		} else {
			city.clear();
			Collections.addAll((Collection) city, Arrays.copyOf(nets, nets.length));
			// Only a non-empty reply moves the expiry, 300000 ms (five minutes) ahead.
			App.terminalsExpiry = SystemClock.elapsedRealtime() + 300000L;
		}
		final CityTerminalsAdapter adapter = activity.adapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
