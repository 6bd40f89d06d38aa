// Stand-in for AppMetrica's ModuleServiceLifecycleObserver (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.modulesapi.internal.service;

public class ModuleServiceLifecycleObserver {
}
