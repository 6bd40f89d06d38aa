// Stand-in for AppMetrica's ActivityLifecycleListener (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.coreapi.internal.lifecycle;

public interface ActivityLifecycleListener {
    void onEvent(android.app.Activity activity, ActivityEvent event);
}
