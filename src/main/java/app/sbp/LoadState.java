/*
 * Stages of a data load: none, needed, in progress and finished.
 */
package app.sbp;

public enum LoadState {
    NONE,
    NEED_LOAD,
    LOADING,
    LOADED
}
