/*
 * Declares an abstract class with no members.
 */
package app.text2;

public abstract class EscapeUnicodeException {}
