/*
 * Selects how Hyphenator derives uppercase rule entries from lowercase ones.
 */
package app.text2;

public enum CaseMode {
   UP_TO_CAP,
   UP_TO_UP,
   UP_TO_BASE;
}
