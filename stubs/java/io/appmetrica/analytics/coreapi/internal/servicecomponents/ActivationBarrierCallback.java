// Stand-in for AppMetrica's ActivationBarrierCallback: only the members the app's code uses.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
