// Stand-in for AppMetrica's AppMetricaConfig (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics;

public class AppMetricaConfig {
}
