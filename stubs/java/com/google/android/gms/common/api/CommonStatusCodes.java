// Stand-in for Google Play services / Play Core's CommonStatusCodes (a plain stand-in): only the members the app's code uses.
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int RESOLUTION_REQUIRED = 6;
}
