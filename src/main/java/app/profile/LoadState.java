/*
 * Loading progress of profile data. TextFieldStateUpdater passes LOADED for any non-zero mode.
 */
package app.profile;

public enum LoadState {
    NONE,
    LOADING,
    LOADED
}
