/*
 * Routes an Expected result by kind. Kind 0 casts target to MapboxHttpClient and passes both to
 * MapboxHttpClient.d, while any other kind casts it to LifecycleStateProvider for
 * LifecycleStateProvider.b. A target of the wrong class throws ClassCastException when run is
 * called.
 */
package app.lifecycle3;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.GetLifecycleStateCallback;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.navigation.core.telemetry.events.LifecycleStateProvider;

public final class LifecycleStateCallback implements GetLifecycleStateCallback {

	public final Object target;
	public final int kind;
	
	public LifecycleStateCallback(Object t, int k) {
		kind = k;
		target = t;
	}

	public final void run(Expected exp) {
		switch (kind) {
			case 0:
				MapboxHttpClient.d((MapboxHttpClient) target, exp);
				return;
			default:
				LifecycleStateProvider.b((LifecycleStateProvider) target, exp);
				return;
		}
	}
}
