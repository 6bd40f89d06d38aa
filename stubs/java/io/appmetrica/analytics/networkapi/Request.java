// Stand-in for AppMetrica's Request (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.networkapi;

public class Request {
    public static class Method {
    }
}
