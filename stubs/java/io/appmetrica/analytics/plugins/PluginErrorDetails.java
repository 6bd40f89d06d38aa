// Stand-in for AppMetrica's PluginErrorDetails (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {
}
