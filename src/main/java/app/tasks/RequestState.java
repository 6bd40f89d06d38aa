package app.tasks;

/**
 * Where a one-at-a-time request stands: none made, one being made (e.g. the location being
 * looked up), or made and its answer awaited.
 */
public enum RequestState {
    NONE,
    REQUESTING,
    REQUESTED
}
