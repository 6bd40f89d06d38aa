package androidx.compose.ui.text.font;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FontSynthesis (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FontSynthesis {
    public int a;
    public FontSynthesis(int p0) {
        a = p0;
    }
    public FontSynthesis(Object p0) {
    }

    public FontSynthesis() {
    }

}
