// Stand-in for Play Core's UpdateAvailability: the values AppUpdateInfo.updateAvailability returns.
package com.google.android.play.core.install.model;

public @interface UpdateAvailability {
    int UNKNOWN = 0;
    int UPDATE_AVAILABLE = 2;
}
