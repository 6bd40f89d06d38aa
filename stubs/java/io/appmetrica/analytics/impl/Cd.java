// Stand-in for AppMetrica's Cd (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Cd {

    public static Object a(io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver a0, android.content.Intent a1) {
        return null;
    }

    public static Object b(io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver a0, android.content.Intent a1) {
        return null;
    }
}
