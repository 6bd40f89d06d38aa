// Stand-in for AppMetrica's ProductInfo (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package io.appmetrica.analytics.billinginterface.internal;

public class ProductInfo {
}
