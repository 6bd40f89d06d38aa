/*
 * Ties a request's Job to an Android Lifecycle. start registers this as an observer, execute waits
 * until the lifecycle is started, onDestroy cancels the job, and dispose unregisters.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import app.lifecycle2.LifecycleWaiter;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

public final class LifecycleRequestDelegate implements RequestDelegate, DefaultLifecycleObserver {
    public final Job job;
    public final Lifecycle lifecycle;

    public LifecycleRequestDelegate(Lifecycle lifecycle, Job job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override // app.request.RequestDelegate
    public void dispose() {
        this.lifecycle.removeObserver(this);
    }

    @Override // app.request.RequestDelegate
    public final Object execute(Continuation continuation) {
        // If awaitStarted suspends, its COROUTINE_SUSPENDED marker must go back to the caller so
        // the coroutine can resume later. Otherwise the wait has already finished and Unit is
        // returned.
        final Object awaitStarted = LifecycleWaiter.awaitStarted(this.lifecycle, continuation);
        return awaitStarted == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitStarted : Unit.INSTANCE;
    }

    @Override // app.request.RequestDelegate
    public void start() {
        this.lifecycle.addObserver(this);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        this.job.cancel(null);
    }
}
