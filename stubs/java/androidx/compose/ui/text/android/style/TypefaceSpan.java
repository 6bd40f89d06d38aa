package androidx.compose.ui.text.android.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TypefaceSpan (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TypefaceSpan {
    public TypefaceSpan(Object p0) {
    }

    public TypefaceSpan() {
    }

}
