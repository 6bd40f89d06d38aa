/*
 * Implements Jg by routing each result to a static helper, with the kind chosen at construction
 * deciding both the helper and how target is cast.
 */
package analytics;

import android.os.ResultReceiver;

import io.appmetrica.analytics.impl.Jg;
import io.appmetrica.analytics.impl.O4;
import io.appmetrica.analytics.impl.Rg;
import io.appmetrica.analytics.impl.y3_2;

/** Forwards a result to the target, selected by {@code kind}. */
public final class ResultForwarder implements Jg {

    public final int kind;
    public final Object target;

    public ResultForwarder(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Rg result) {
        // Kind 0 expects a ResultReceiver target and any other kind expects a y3_2, so a wrong
        // pairing throws ClassCastException only when a result arrives.
        switch (kind){
            case 0: O4.a((ResultReceiver) this.target, result); return;
            default: y3_2.a((y3_2) this.target, result);
        }
    }
}
