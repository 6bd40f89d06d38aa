/*
 * Two constants whose declaration order fixes ordinals 0 and 1.
 */
package app.text2;

public enum TNChunkError {
    STOPPED,
    ALREADY_STOPPED;

    TNChunkError() {
    }
}
