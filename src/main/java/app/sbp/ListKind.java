/*
 * The two list types, phones and banks; ResultMapper sets PHONES in its non-zero kind.
 */
package app.sbp;

public enum ListKind {
    PHONES,
    BANKS
}
