package app.ui;

import app.download.UpdatePackageInfo;

/**
 * Receives add, remove and progress events for UpdatePackageInfo items, and lifecycle events for
 * the whole run.
 */
public interface ItemEventListener {
    void onClear();

    void onError();

    void onItemAdded(UpdatePackageInfo item);

    void onItemRemoved(UpdatePackageInfo item);

    void onProgress(UpdatePackageInfo item, long loaded, long total);

    void onStarted();

    void onPaused();

    void onResumed();

    void onCancelled();

    void onCompleted();
}
