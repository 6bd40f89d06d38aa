/*
 * Declares what a host exposes: an Android Context, a text label and a readiness flag.
 */
package app.tasks;

import android.content.Context;

public interface AppHost {
    Context getContext();

    String getLabel();

    boolean isReady();
}
