// Stand-in for Google Play services / Play Core's AppSetIdInfo (a plain stand-in): only the members the app's code uses.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
