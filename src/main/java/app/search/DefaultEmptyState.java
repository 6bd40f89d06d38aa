/*
 * Search state with no fields, shared through the single EMPTY instance.
 */
package app.search;

public final class DefaultEmptyState extends SearchStateBase {
    public static final DefaultEmptyState EMPTY = new DefaultEmptyState();
}
