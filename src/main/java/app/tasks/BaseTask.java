/*
 * Declares an empty abstract base class that adds no members.
 */
package app.tasks;

public abstract class BaseTask {
}
