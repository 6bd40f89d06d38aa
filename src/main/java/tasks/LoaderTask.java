package tasks;

import java.lang.ref.WeakReference;

import app.assetcache.RuleLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import service.DriverService;

/**
 * Kind 17: on the main thread, tells the service that RuleLoader failed to open rules.db twice
 * (no record, failed set), like AdTaskCoroutine kind 5 does for a finished load.
 */
public final class LoaderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeakReference serviceRef;
    public final String label;
    public final RuleLoader loader;
    public final int kind;

    public LoaderTask(WeakReference serviceRef, String label, RuleLoader loader, Continuation continuation, int kind) {
        super(2, continuation);
        this.serviceRef = serviceRef;
        this.label = label;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new LoaderTask(serviceRef, label, loader, continuation, kind);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((LoaderTask) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        DriverService service = (DriverService) serviceRef.get();
        if (service != null) {
            service.onServiceEvent(null, label, loader.timestamp, true);
        }
        return Unit.INSTANCE;
    }
}
