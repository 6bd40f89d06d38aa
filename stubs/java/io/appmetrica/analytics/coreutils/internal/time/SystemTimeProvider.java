// Stand-in for AppMetrica's SystemTimeProvider (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.coreutils.internal.time;

public class SystemTimeProvider {
}
