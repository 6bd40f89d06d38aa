/*
 * Mutable record of a label with int start and end positions.
 */
package app.util2;

public final class TextRange2 {
    public String label;
    public int start;
    public int end;
}
