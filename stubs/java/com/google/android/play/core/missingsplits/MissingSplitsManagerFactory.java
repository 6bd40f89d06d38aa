// Stand-in for Play Core's MissingSplitsManagerFactory: no split is ever missing: only the members the app's code calls.
package com.google.android.play.core.missingsplits;

public final class MissingSplitsManagerFactory {
    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(android.content.Context context) {
        return new MissingSplitsManager();
    }
}
