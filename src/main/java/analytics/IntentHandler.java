/*
 * Stateless W1 implementation that hands every received intent straight to the static P1.e.
 */
package analytics;

import android.content.Intent;

import io.appmetrica.analytics.impl.P1;
import io.appmetrica.analytics.impl.W1;

public final class IntentHandler implements W1 {
    @Override
    public final void a(Intent intent) {
        P1.e(intent);
    }
}
