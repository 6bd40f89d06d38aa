/*
 * Records a request's outcome in AddressSettings. A rate-limited request increments
 * pendingRequests and sets lastUpdateTime to now plus minuteTimeoutMs. Any other request resets
 * both to zero. RateLimitCheck reads the same fields, so three limited updates in a row block
 * requests until that deadline.
 */
package app.download2;

import android.os.SystemClock;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.JobKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.network2.RequestUtils;
import time.Duration;
import time.DurationCompanion;
import time.DurationUnit;
import time.Durations;

public final class RateLimitUpdate extends SuspendLambda implements Function1<Object, Object> {

    public final boolean rateLimited;

    public RateLimitUpdate(boolean rateLimited, Continuation completion) {
        super(1, completion);
        this.rateLimited = rateLimited;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new RateLimitUpdate(this.rateLimited, completion);
    }

    @Override
    public final Object invoke(Object value) {
        return ((RateLimitUpdate) this.create((Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RequestUtils.throwIfFailure(rawResult);
        // A cancelled job leaves both fields as they were.
        if (JobKt.isActive(this.getContext())) {
            if (this.rateLimited) {
                AddressSettings.pendingRequests++;
                DurationCompanion companion = Duration.Companion;
                // The deadline uses elapsedRealtime, which does not change when the wall clock is
                // reset. At 100 s with a 60 s timeout it becomes 160 s, and each further limited
                // update moves it forward again.
                AddressSettings.lastUpdateTime = Duration.plus(
                        Durations.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS),
                        AddressSettings.minuteTimeoutMs);
            } else {
                // A request that was not limited ends the streak, so the count starts again from
                // zero.
                AddressSettings.pendingRequests = 0;
                AddressSettings.lastUpdateTime = 0L;
            }
        }
        return Unit.INSTANCE;
    }
}
