// Stand-in for Play Core's MissingSplitsManager: only the members the app's code calls.
package com.google.android.play.core.missingsplits;

public class MissingSplitsManager {
    public boolean isMissingRequiredSplits() {
        return false;
    }
}
