package app.assetcache;

import java.lang.ref.WeakReference;

import activities.BaseDriverActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model2.NoticeRule;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ResultKt;
import service.DriverService;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Shows a rule notice on the active activity, if the service still exists and is idle.
 */
public final class ActivityNotifyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeakReference serviceRef;
    public final LongRef idHolder;
    public final long timestamp;
    public final ObjectRef ruleHolder;

    public ActivityNotifyTask(WeakReference serviceRef, LongRef idHolder, long timestamp, ObjectRef ruleHolder,
            Continuation continuation) {
        super(2, continuation);
        this.serviceRef = serviceRef;
        this.idHolder = idHolder;
        this.timestamp = timestamp;
        this.ruleHolder = ruleHolder;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        long timestamp = this.timestamp;
        ObjectRef ruleHolder = this.ruleHolder;
        return new ActivityNotifyTask(serviceRef, idHolder, timestamp, ruleHolder, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ActivityNotifyTask) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // The weak reference may already be cleared; then the task does nothing.
        DriverService service = (DriverService) this.serviceRef.get();
        if (service != null) {
            // The id and rule are read from their holders when the task runs, not when it is
            // created.
            long id = idHolder.element;
            NoticeRule rule = (NoticeRule) this.ruleHolder.element;
            if (!service.active && !DriverService.isBusy) {
                // alarmSet is cleared even when no activity receives the notice.
                service.alarmSet = false;
                BaseDriverActivity activity = service.findActiveActivity();
                if (activity != null) {
                    // A paused activity is only notified on screen 8
                    if (activity.getStatus() != 8 && activity.paused) {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.onRuleUpdated(id, rule);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
