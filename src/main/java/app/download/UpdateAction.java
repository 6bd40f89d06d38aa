/*
 * Update actions, each carrying a fixed integer code from 101 to 106.
 */
package app.download;

public enum UpdateAction {
    CHECK(101),
    DOWNLOAD(102),
    PAUSE(103),
    STOP(104),
    INSTALL(105),
    RESET(106);

    public final int code;

    UpdateAction(int code) {
        this.code = code;
    }
}
