package androidx.compose.ui.text.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidParagraphIntrinsics (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidParagraphIntrinsics {
    public final String text;

    public AndroidParagraphIntrinsics(String text, Object style, java.util.List spanStyles, java.util.List placeholders,
            Object fontFamilyResolver, Object density) {
        this.text = text;
    }

    /** The widest the paragraph gets unbroken: nothing is measured here, so none. */
    public float c() {
        return 0f;
    }
}
