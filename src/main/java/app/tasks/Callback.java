/*
 * Declares a single action that takes no arguments and returns nothing, run through dispatch.
 */
package app.tasks;

public interface Callback {
    void dispatch();
}
