// Stand-in for AppMetrica's J (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.idsync.impl;

public class J {
}
