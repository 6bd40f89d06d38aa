/*
 * A coroutine body that plays one loaded sound on a SoundPool, stores its stream id at
 * streamIds[index], and counts itself in SoundManager.activeLoads while it runs. create copies the
 * captured values into a fresh instance bound to a new completion, and invoke does that and runs
 * the body at once.
 */
package app.sound;

import android.media.SoundPool;

import app.util2.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaySoundCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final SoundPool soundPool;
    public final int soundId;
    public final float volume;
    public final int[] streamIds;
    public final int index;

    public PlaySoundCoroutine(SoundPool soundPool, int soundId, float volume, int[] streamIds, int index, kotlin.coroutines.Continuation completion) {

        super(2, completion);
        this.soundPool = soundPool;
        this.soundId = soundId;
        this.volume = volume;
        this.streamIds = streamIds;
        this.index = index;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {

        return new PlaySoundCoroutine(this.soundPool, this.soundId, this.volume, this.streamIds, this.index, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PlaySoundCoroutine) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);
        // Play errors are caught and reported, so the decrement below still follows a failed play.
        SoundManager.activeLoads.incrementAndGet();

        try {
            // Uses the same volume on left and right, priority 1, loop 0 for a single play, and
            // rate 1.0 for normal speed.
            int streamId = this.soundPool.play(this.soundId, this.volume, this.volume, 1, 0, 1.0F);

            // play returns 0 on failure, so a failed play leaves the slot's earlier value in
            // place.
            if (streamId != 0) {
                this.streamIds[this.index] = streamId;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        SoundManager.activeLoads.decrementAndGet();
        return Unit.INSTANCE;
    }
}
