package app.ui;

import app.download.UpdatePackageInfo;

/**
 * Receives the update events of UpdateService (through UpdateServiceConnector and UpdateHandler)
 * and of the Play in-app update (through InstallStateListener): not available (onItemAdded),
 * downloaded (onItemRemoved), progress, failure (onError), available (onStarted), not enough space
 * (onInsufficientSpace), pending (onPaused), installing (onClear), installed (onCompleted) and
 * cancelled.
 */
public interface ItemEventListener {
    void onClear();

    void onError();

    void onItemAdded(UpdatePackageInfo item);

    void onItemRemoved(UpdatePackageInfo item);

    void onProgress(UpdatePackageInfo item, long loaded, long total);

    void onStarted();

    void onPaused();

    void onInsufficientSpace();

    void onCancelled();

    void onCompleted();
}
