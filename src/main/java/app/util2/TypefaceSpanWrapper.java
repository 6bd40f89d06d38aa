/*
 * Applies a given Typeface object to spanned text by handing it to TypefaceSpan.
 */
package app.util2;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanWrapper extends TypefaceSpan {

    public TypefaceSpanWrapper(Typeface font) {
        super(font);
    }
}
