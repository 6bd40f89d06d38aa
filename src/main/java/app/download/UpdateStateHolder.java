/*
 * Pairs an `UpdateService` with its latest `UpdatePackageInfo`; the info is volatile, so other
 * threads see replacements.
 */
package app.download;

import app.UpdateService;

public final class UpdateStateHolder {
    public volatile UpdatePackageInfo updateInfo;
    public final UpdateService updateService;

    public UpdateStateHolder(UpdateService updateService) {
        this.updateService = updateService;
    }
}
