/*
 * Holds one flag, true when the device runs API 25 or later.
 */
package app.build.flags;

import android.os.Build;

public interface FeatureFlags {
    boolean IS_API_25_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
}
