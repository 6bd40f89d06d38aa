package app.assetcache;

import app.App;
import app.AppState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model2.RuleBatch;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ResultKt;
import service.DriverService;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.tasks.SuspendTask2;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Applies a fetched RuleBatch to the service and, when needed, starts a RuleLoader on the IO pool.
 */
public final class StateResetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriverService service;
    public final int city;
    public final ObjectRef result;
    public final String label;
    public final long startTimestamp;
    public final long latestTimestamp;

    public StateResetTask(DriverService service, int city, ObjectRef result, String label, long startTimestamp,
            long latestTimestamp, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.city = city;
        this.result = result;
        this.label = label;
        this.startTimestamp = startTimestamp;
        this.latestTimestamp = latestTimestamp;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        long start = startTimestamp;
        long latest = latestTimestamp;
        return new StateResetTask(service, city, result, this.label, start, latest, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((StateResetTask) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        RuleBatch batch = (RuleBatch) result.element;
        DriverService service = this.service;
        // Nothing happens while the service is active or DriverService.isBusy; the pending flags
        // stay set then.
        if (!service.active && !DriverService.isBusy) {
            service.pendingJob = false;
            service.pendingBatch = null;
            long current = App.hCloseHandler;
            if (batch != null) {
                long batchTimestamp = batch.timestamp;
                long start = startTimestamp;
                long latest = latestTimestamp;
                // With the same timestamp, the rule load is skipped only when latestTimestamp also
                // equals it; seekCurrent and scheduleSync run instead.
                if (batchTimestamp == current) {
                    if (latest == current) {
                        service.seekCurrent(current);
                        service.scheduleSync();
                        return Unit.INSTANCE;
                    }
                } else {
                    // A different timestamp is applied only if startTimestamp still equals the
                    // current value; otherwise the batch goes unused.
                    if (start != current) {
                        service.seekCurrent(current);
                        return Unit.INSTANCE;
                    }
                    // current keeps the value read before this update, so the seekCurrent calls
                    // below pass the old one.
                    App.hCloseHandler = batchTimestamp;
                    String reader = AppState.vReader;
                    App.holderReference = null;
                    AppState.pendingItems().clear();
                    App.cloudListenMs = 0;
                    if (latest == current) {
                        service.seekCurrent(current);
                        return Unit.INSTANCE;
                    }
                }
                // isForeground is set before the loader starts, so while it is true no second
                // loader is started here.
                if (!service.isForeground) {
                    service.isForeground = true;
                    TimedRecord record = service.currentCall;
                    if (record != null) {
                        // The current record's database is closed and the record dropped before
                        // the loader reopens rules.db.
                        record.info.close();
                        service.currentCall = null;
                    }
                    RuleLoader loader = new RuleLoader(service.selfRef, record != null ? record.info : null, batch, city,
                            this.label, start);
                    CoroutineDispatcher pool = Dispatchers.getDefault();
                    CoroutineDispatcher io = Dispatchers.getIO();
                    SuspendTask2 task = new SuspendTask2(loader, null, 24);
                    CoroutineLauncher.launch(GlobalScope.INSTANCE, io, null, task, 2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
