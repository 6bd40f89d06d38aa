/*
 * Update states, each with a fixed code from 200 to 209 in declaration order.
 */
package app.download;

public enum UpdateStatus {
    UPDATE_IS_UNAVAILABLE(200),
    DOWNLOADED_FILE_IS_CORRUPT(201),
    DOWNLOADING(202),
    PAUSED(203),
    FAILED_DOWNLOAD(204),
    FAILED_RESUME(205),
    INSUFFICIENT_SPACE(206),
    MANUAL_INSTALLATION_IS_REQUIRED(207),
    UPDATE_IS_AVAILABLE(208),
    UPDATE_IS_READY(209);

    public final int code;

    UpdateStatus(int code) {
        this.code = code;
    }
}
