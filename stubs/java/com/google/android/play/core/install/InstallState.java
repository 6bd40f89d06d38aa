// Stand-in for Google Play services / Play Core's InstallState (a plain stand-in): only the members the app's code uses.
package com.google.android.play.core.install;

public class InstallState {

    public int installStatus() {
        return 0;
    }

    public Object bytesDownloaded() {
        return null;
    }

    public Object totalBytesToDownload() {
        return null;
    }
}
