// Stand-in for AppMetrica's InputStreamUtils (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.coreutils.internal.io;

public class InputStreamUtils {
}
