package analytics;

import io.appmetrica.analytics.impl.T;
import io.appmetrica.analytics.impl.X;

import java.util.concurrent.Callable;

/** Produces one of several values from {@link X}, selected by {@code kind}. */
public final class DataCallable implements Callable {

    public final int kind;
    public final X source;

    public DataCallable(X source, int kind){
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        // Kind 0 goes through T.a; kind 1 calls X.f; every other value calls X.g.
        switch (kind){
            case 0: return T.a(source);
            case 1: return X.f(source);
            default: return X.g(source);
        }
    }
}
