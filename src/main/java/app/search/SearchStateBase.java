package app.search;

/**
 * Base of the search states.
 */
public abstract class SearchStateBase {
}
