/*
 * Pairs a mutable enabled flag and text with the two long values kept by LongPair.
 */
package app.util2;

import app.theme.LongPair;

public final class TextState extends LongPair {
    public boolean enabled;
    public String text;

    public TextState(boolean enabled, String text, long j, long j2) {
        super(j, j2);
        this.enabled = enabled;
        this.text = text;
    }
}
