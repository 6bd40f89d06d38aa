/*
 * Filters directory entries for crash report storage, with the mode fixed at construction.
 */
package app.crash.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    public final int mode;

    public CrashFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Mode 0 applies the first persistence test; every other mode, including negative ones,
        // applies the second.
        switch (mode) {
            case 0:
                return CrashlyticsReportPersistence.a(file, str);
            default:
                return CrashlyticsReportPersistence.b(file, str);
        }
    }
}
