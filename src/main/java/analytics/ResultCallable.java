/*
 * Wraps one of six value-producing calls behind Callable, picking the call from kind and casting
 * the untyped source to the type that call needs.
 */
package analytics;

import android.content.res.AssetFileDescriptor;

import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import io.appmetrica.analytics.impl.B0;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Produces one of several results from {@code source}, selected by {@code kind}. */
public final class ResultCallable implements Callable {

    public final int kind;
    public final Object source;

    public ResultCallable(Object source, int kind){
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        // The source must match the kind, because a mismatched pairing fails with
        // ClassCastException only when call runs, not at construction; kinds outside 0 to 4 all
        // take the CrashlyticsCore branch.
        switch (kind){
            case 0 : return ((B0) source).p();
            case 1 :  return ((RemoteConfigComponent) source).getDefault();
            // Kind 2 returns the descriptor itself unchanged, so the callable only defers handing
            // over a value the caller already holds.
            case 2 :  return ((AssetFileDescriptor) source);
            case 3 :  return ((ConfigStorageClient) source).read();
            case 4 :  return Callables.a(source);
            default: return CrashlyticsCore.b((CrashlyticsCore)source);
        }
    }
}
