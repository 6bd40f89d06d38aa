/*
 * Phone list load progress; loadPhones sets LOADING before launching its task.
 */
package app.phones;

public enum LoadState {
    NONE,
    LOADING,
    LOADED
}
