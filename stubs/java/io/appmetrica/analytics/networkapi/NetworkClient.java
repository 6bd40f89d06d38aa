// Stand-in for AppMetrica's NetworkClient (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.networkapi;

public class NetworkClient {
}
