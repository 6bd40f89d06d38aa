/*
 * Mutable holder pairing a string value with a boolean flag.
 */
package app.util2;

public final class FlaggedString {
	public String value;
	public boolean flag;
}
