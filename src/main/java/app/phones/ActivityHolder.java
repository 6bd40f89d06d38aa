/*
 * Wraps a PhonesActivity so action lambdas and composables share one reference.
 */
package app.phones;

import activities.phones.PhonesActivity;

public final class ActivityHolder {
    public final PhonesActivity activity;

    public ActivityHolder(PhonesActivity phonesActivity) {
        this.activity = phonesActivity;
    }
}
