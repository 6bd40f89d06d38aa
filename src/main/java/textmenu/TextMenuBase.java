/*
 * Declares an empty abstract class with no fields or methods.
 */
package textmenu;

public abstract class TextMenuBase {}
