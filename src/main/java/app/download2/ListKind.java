/*
 * Kinds of address list: favorites, history, both together, or addresses.
 */
package app.download2;

public enum ListKind {
    FAVORITE, HISTORY, HISTORY_AND_FAVORITE, ADDRESSES
}
