/*
 * Lists the stages a download and install can be in.
 */
package app.ui;

public enum DownloadState2 {
    IS_READY,
    DOWNLOADING,
    DOWNLOAD,
    INSTALLING,
    INSTALLED,
    PENDING,
    NONE
}
