// Stand-in for AppMetrica's FunctionWithThrowable (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable {
}
