// Stand-in for Play Core's InstallStateUpdatedListener: only the members the app's code uses.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
