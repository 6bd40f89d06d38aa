package app.textfield;

import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.ui.text.SpanStyle;

/**
 * An output transformation that carries the span style used for the displayed text.
 */
public final class SpanStyleTransformation implements OutputTransformation {
    public final SpanStyle spanStyle;

    /**
     * The style is fixed here, so a different style needs a new instance.
     */
    public SpanStyleTransformation(SpanStyle spanStyle) {
        this.spanStyle = spanStyle;
    }
}
