// Stand-in for AppMetrica's Ll (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.impl;

public class Ll {
}
