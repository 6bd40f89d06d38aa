// Stand-in for Google Play services / Play Core's AppUpdateInfo (a plain stand-in): only the members the app's code uses.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
}
