/*
 * Runs one of two update-service tasks as a suspend lambda chosen by mode. Mode 0 empties the
 * update directory and stops the service when it is an UpdateService. Any other mode decides,
 * under the service's scheduleLock, whether a scheduled check is due. It then launches a
 * background check, stops an idle UpdateService, or schedules a later check. create and invoke
 * copy the mode and service into a fresh instance and run it with Unit.
 */
package app.download;

import androidx.lifecycle.LifecycleKt;

import app.UpdateService;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.tasks.BackgroundTasks;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import update.BaseUpdateService;

public final class UpdateServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final BaseUpdateService service;

    public UpdateServiceCoroutine(BaseUpdateService baseUpdateService, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.service = baseUpdateService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any non-zero mode is copied as 1, which runs the same branch.
        switch (this.mode) {
            case 0:
                return new UpdateServiceCoroutine(this.service, continuation, 0);
            default:
                return new UpdateServiceCoroutine(this.service, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((UpdateServiceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UpdateServiceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any work is done.
                ResultKt.throwOnFailure(obj);
                AppUtils.clearDirectory(this.service.getUpdateDir());
                if (this.service instanceof UpdateService) {
                    this.service.stopSelf();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                BaseUpdateService baseUpdateService = this.service;
                // Holding scheduleLock keeps the read of the schedule and the launch, stop or
                // reschedule that follows it together as one step.
                synchronized (baseUpdateService.scheduleLock) {
                    // A missing preference reads as Long.MIN_VALUE, which is never later than now,
                    // so a check launches immediately.
                    long scheduledTime = baseUpdateService.getPrefs().getLong("scheduled update", Long.MIN_VALUE);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (scheduledTime <= currentTimeMillis) {
                        baseUpdateService.pendingCheckJob = CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(baseUpdateService.lifecycleOwner.getLifecycle()), null, null, new BackgroundTasks(null, baseUpdateService, null, 18), 3);
                    } else if ((baseUpdateService instanceof UpdateService) && baseUpdateService.pendingJobs.size() == 0) {
                        baseUpdateService.stopSelf();
                    } else {
                        // Waits for the remaining time: a check due 5000 ms from now gives
                        // scheduleCheck(5000).
                        baseUpdateService.scheduleCheck(scheduledTime - currentTimeMillis);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
