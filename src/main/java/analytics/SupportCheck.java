/*
 * Answers the a9_2 boolean query by returning te_2.b() directly, holding no state.
 */
package analytics;

import io.appmetrica.analytics.impl.a9_2;
import io.appmetrica.analytics.impl.te_2;

public final class SupportCheck implements a9_2 {
    @Override
    public final boolean b() {
        return te_2.b();
    }
}
