// Stand-in for AppMetrica's W1 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public interface W1 {
    void a(android.content.Intent intent);
}
