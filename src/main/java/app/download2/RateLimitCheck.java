/*
 * Suspend lambda that reports whether address requests are still rate limited. It reads the shared
 * counters in AddressSettings that RateLimitUpdate maintains. It has no suspension point, so
 * invoke returns a Boolean directly.
 */
package app.download2;

import android.os.SystemClock;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.network2.RequestUtils;
import time.Duration;
import time.DurationCompanion;
import time.DurationUnit;
import time.Durations;

public final class RateLimitCheck extends SuspendLambda implements Function1<Object, Object> {

    public RateLimitCheck(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new RateLimitCheck(1, completion);
    }

    @Override
    public final Object invoke(Object value) {
        // Each call builds a fresh instance through create and runs it once with Unit.
        return ((RateLimitCheck) this.create((Continuation) value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RequestUtils.throwIfFailure(rawResult);
        // Fewer than three pending requests always means not limited, whatever the deadline.
        if (AddressSettings.pendingRequests >= 3) {
            DurationCompanion companion = Duration.Companion;
            // Still limited while the stored deadline lies in the future
            if (Duration.compare(Durations.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS),
                    AddressSettings.lastUpdateTime) < 0) {
                return Boolean.TRUE;
            }
            // The deadline has passed, so it is cleared, while pendingRequests keeps its value.
            // With 3 pending and a 160 s deadline, a check at 130 s returns TRUE, and one at 170 s
            // clears the deadline and returns FALSE.
            AddressSettings.lastUpdateTime = 0L;
        }
        return Boolean.FALSE;
    }
}
