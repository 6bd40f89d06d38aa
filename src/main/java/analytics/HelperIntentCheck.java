package analytics;

import android.content.Intent;

import io.appmetrica.analytics.impl.V1;
import io.appmetrica.analytics.impl.X1;

/** Runs one of several intent checks on {@link X1}, selected by {@code kind}. */
public final class HelperIntentCheck implements V1 {

    public final X1 helper;
    public final int kind;

    /**
     * The parameter i is stored as kind.
     */
    public HelperIntentCheck(X1 helper, int i){
        this.kind = i;
        this.helper = helper;
    }

    @Override
    public final boolean a(Intent intent) {
        // Kind 0 calls c and kind 1 calls a; every other value calls b.
        switch (kind){
            case 0: return X1.c(helper, intent);
            case 1: return X1.a(helper, intent);
            default: return X1.b(helper, intent);
        }
    }
}
