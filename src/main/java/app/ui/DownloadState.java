/*
 * Seven named states for a download and its installation.
 */
package app.ui;

public enum DownloadState {
    NONE,
    AVAILABLE,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLING,
    INSTALLED,
    PENDING
}
