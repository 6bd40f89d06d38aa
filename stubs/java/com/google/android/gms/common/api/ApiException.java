// Stand-in for Google Play services / Play Core's ApiException (a plain stand-in): only the members the app's code uses.
package com.google.android.gms.common.api;

public class ApiException {
}
