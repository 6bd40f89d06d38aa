// Stand-in for Google Play services / Play Core's AppUpdateOptions (a plain stand-in): only the members the app's code uses.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public static class Builder {
    }

    public static com.google.android.play.core.appupdate.AppUpdateOptions.Builder newBuilder(int a0) {
        return null;
    }
}
