/*
 * Kotlin coroutine body that plays one sound through SoundManager.playSound at full level. It
 * captures a sound-id array, the index into it, the SoundPool, a shared reference to a second int
 * array, a VibrationHelper and the loop flag. create copies all of them for a new continuation,
 * and invoke runs the copy at once.
 */
package app.sound;

import android.media.SoundPool;

import kotlin.coroutines.Continuation;
import app.network2.RequestUtils;
import app.util2.VibrationHelper;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class SoundPlayJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int index;
   public final boolean loop;
   public final SoundManager player;
   public final int[] settings;
   /**
    * An ObjectRef, so the int array it holds is read when the job runs, not when it is made.
    */
   public final ObjectRef sounds;
   public final VibrationHelper volume;
   public final SoundPool volume2;

   /**
    * The sounds array parameter is stored in settings, and the settings reference in sounds.
    */
   public SoundPlayJob(int[] sounds, int index, SoundManager player, SoundPool soundPool, ObjectRef settings, VibrationHelper volume, boolean loop, Continuation continuation) {
      super(2, continuation);
      this.settings = sounds;
      this.index = index;
      this.player = player;
      this.volume2 = soundPool;
      this.sounds = settings;
      this.volume = volume;
      this.loop = loop;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new SoundPlayJob(this.settings, this.index, this.player, this.volume2, this.sounds, this.volume, this.loop, completion));
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SoundPlayJob)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.ResultKt.throwOnFailure($result);
      int[] ids = this.settings;
      int position = this.index;
      int soundId = ids[position];
      // An id of 0 means there is no sound for this index, and the job returns without playing.
      if (soundId != 0) {
         SoundManager manager = this.player;
         SoundPool pool = this.volume2;
         int[] data = (int[])this.sounds.element;
         int slot = this.index;
         VibrationHelper location = this.volume;
         manager.playSound(pool, soundId, data, slot, location, 1.0F, this.loop);
      }

      return Unit.INSTANCE;
   }
}
