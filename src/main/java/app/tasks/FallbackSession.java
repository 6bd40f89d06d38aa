/*
 * Declares a final subclass of CoroutineBase that adds no members.
 */
package app.tasks;

public final class FallbackSession extends CoroutineBase {
}
