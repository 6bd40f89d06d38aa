/*
 * Function0 that reads an int from the captured ScrollNode's o field, g() for kind 0 and f() for
 * any other kind, and returns it as a Float.
 */
package app.clickable;

import androidx.compose.foundation.ScrollNode;

import kotlin.jvm.functions.Function0;

public final class ScrollMetric implements Function0 {
    public final int kind;
    public final ScrollNode node;

    @Override
    public final Object invoke() {
        int value;
        switch (kind) {
            case 0:
                value = this.node.o.g();
                break;
            default:
                value = this.node.o.f();
                break;
        }
        // The int is widened to float, so 250 becomes 250.0f.
        return Float.valueOf((float) value);
    }

    public ScrollMetric(ScrollNode scrollNode, int kind) {
        this.kind = kind;
        this.node = scrollNode;
    }
}
