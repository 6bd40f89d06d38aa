/*
 * Kotlin coroutine body that ends one loading phase of SoundManager and may release a deferred
 * sound event. create builds a new job with the same target, player and variant for the given
 * continuation, and invoke runs that copy's invokeSuspend at once. Work happens only while the
 * captured target still equals the current generation field.
 */
package app.sound;

import kotlin.coroutines.Continuation;
import app.network2.RequestUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Variant 0 clears defaultLoading guarded by defaultGeneration; any other variant clears enforcedLoading
 * guarded by enforcedGeneration.
 */
public final class FlagResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int variant;
   /**
    * Generation number captured when the job was made; a later request that changes SoundManager's
    * field makes this job do nothing.
    */
   public final int target;
   public final SoundManager player;

   public FlagResetJob(int target, SoundManager player, Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.target = target;
      this.player = player;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.variant) {
         case 0:
            return (Continuation)(new FlagResetJob(this.target, this.player, completion, 0));
         default:
            // Any non-zero variant is rebuilt as variant 1, which takes the same branch
            // everywhere.
            return (Continuation)(new FlagResetJob(this.target, this.player, completion, 1));
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch (this.variant) {
         case 0:
            // create ignores the value argument; the body runs synchronously with Unit as its
            // input.
            return ((FlagResetJob)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((FlagResetJob)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   // Clears the ready flag unless a newer request replaced this one, then plays a deferred event
   // once neither flag blocks it.
   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.variant) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine resumed with a failure.
            kotlin.ResultKt.throwOnFailure($result);
            if (this.target == SoundManager.defaultGeneration) {
               SoundManager manager = this.player;
               // pendingEvent is zeroed before play under the manager's lock, so a second job
               // entering this block afterwards finds 0 and plays nothing.
               synchronized(manager) {
                  manager.defaultLoading = false;
                  int pending = manager.pendingEvent;
                  // For example, if defaultLoading has just been cleared but enforcedLoading is
                  // still true, the event stays pending for the other job to release.
                  if (pending != 0 && !manager.enforcedLoading) {
                     manager.pendingEvent = 0;
                     manager.play(pending, false);
                  }
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure($result);
            // Mirror of the branch above with the two flags swapped.
            if (this.target == SoundManager.enforcedGeneration) {
               SoundManager manager = this.player;
               synchronized(manager) {
                  manager.enforcedLoading = false;
                  int pending = manager.pendingEvent;
                  if (pending != 0 && !manager.defaultLoading) {
                     manager.pendingEvent = 0;
                     manager.play(pending, false);
                  }
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
