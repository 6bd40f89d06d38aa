/*
 * Supplies a ripple colour that depends only on its RippleIndication's bounded flag: Color.c when
 * true and Color.b when false, read again on each a() call.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorProducer;

public final class RippleColorProducer implements ColorProducer {
    public final RippleIndication indication;

    public RippleColorProducer(RippleIndication indication) {
        this.indication = indication;
    }

    @Override
    public final long a() {
        return this.indication.bounded ? Color.c : Color.b;
    }
}
