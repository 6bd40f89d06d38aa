/*
 * Three start outcomes: a fresh start, an already running one, or an inactive parent scope.
 */
package app.text2;

public enum StartState {
    STARTED,
    ALREADY_RUNNING,
    PARENT_SCOPE_NOT_ACTIVE
}
