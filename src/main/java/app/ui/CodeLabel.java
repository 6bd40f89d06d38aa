/*
 * Immutable pairing of an integer code with its display label.
 */
package app.ui;

public final class CodeLabel {
    
    public final int code;
    public final String label;
    
    public CodeLabel(final int code, final String label) {
        this.code = code;
        this.label = label;
    }
}
