/*
 * Stateless static wrappers for two platform builder types, each making one constructor or build
 * call and adding no checks of its own.
 */
package app.ui.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.textclassifier.TextClassification;

// Builders for precomputed text parameters and text classification requests.
public abstract class TextCompat {

    public static void placeholder() {
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    /**
     * The range bounds come first here, but the platform constructor takes the text first, so the
     * arguments are reordered.
     */
    public static TextClassification.Request.Builder createRequestBuilder(int i, int i2, CharSequence charSequence) {
        return new TextClassification.Request.Builder(charSequence, i, i2);
    }
}
