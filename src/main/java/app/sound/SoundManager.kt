/*
 * Plays event sounds through two SoundPools: a default pool on a stream type taken from
 * App.sounds, and an enforced pool on stream 4 with extra attribute flags. Construction builds
 * both pools and launches retrySound loads. While either loading flag is set, play only records
 * the event in pendingEvent unless the queue is bypassed. play maps an event to its index in
 * eventTypes and picks a pool with parallel sound and stream id arrays, where zero marks an empty
 * entry. It then launches a one-shot SoundPlayJob or schedules a repeating SoundTask kept in
 * scheduledTasks. cancelEvent, reset and finalize stop streams, cancel tasks and restore any alarm
 * volume that play raised.
 */
package app.sound

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import app.App
import kotlin.jvm.internal.Ref
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.ToastUtils
import app.util2.VibrationHelper
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.res.ids.RawRes
import app.res.ids.StringRes
import app.AppState

class SoundManager(val context: Context, initialEvent: Int) {
  /**
   * SoundLoadCoroutine skips a new load while this equals the wanted hash; clearPending nulls it.
   */
  var pendingHash: String? = null
  /**
   * releaseStream does nothing while this is null, and clears it after releasing.
   */
  var pendingUri: Uri? = null
  var loadedUri: Uri? = null

  /**
   * Read on IO threads; when set, playSound scales volume by 0.4, so 1.0 becomes 0.4.
   */
  @Volatile var quietMode = false

  // Vibration for every event except 7
  val normalThrottle = VibrationHelper(context, 400L)
  // Vibration for event 7
  val fastThrottle = VibrationHelper(context, 150L)

  val notificationManager: NotificationManager
  /**
   * Alarm volume from before play raised it, or -1 when there is nothing to restore.
   */
  var savedVolume = 0
  /**
   * Keyed by event type; at most one repeating task per event.
   */
  val scheduledTasks: SparseArray<TimerTask>
  val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

  // IO scope limited to two parallel coroutines
  val limitedScope: CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))

  val defaultSoundIdMap: SparseIntArray
  val enforcedSoundIdMap: SparseIntArray
  /**
   * Per-index arrays: 14 default slots (13 event types plus replacement slot 13) and 13 enforced
   * slots.
   */
  val defaultSoundIds: IntArray
  val defaultStreamIds: IntArray
  val enforcedSoundIds: IntArray
  val enforcedStreamIds: IntArray
  /**
   * Last event queued while pools were loading; 0 means none.
   */
  @JvmField var pendingEvent = 0
  var enforcedPool: SoundPool? = null
  @JvmField var enforcedLoading = false
  val streamType: Int
  var defaultPool: SoundPool? = null
  @JvmField var defaultLoading = false

  init {
    notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    savedVolume = -1
    scheduledTasks = SparseArray(0)
    defaultSoundIdMap = SparseIntArray(14)
    enforcedSoundIdMap = SparseIntArray(13)
    defaultSoundIds = IntArray(14)
    defaultStreamIds = IntArray(14)
    enforcedSoundIds = IntArray(13)
    enforcedStreamIds = IntArray(13)
    // reset runs before any pool exists, so it only clears state; pendingEvent is assigned
    // afterwards because reset zeroes it.
    reset()
    pendingEvent = initialEvent
    try {
      val enforced = createPool(4, true)
      enforcedPool = enforced
      // Each pool creation increments its companion generation and hands the new value to
      // retrySound.
      val gen = ++enforcedGeneration
      scope.launch(Dispatchers.IO) { retrySound(1, gen, this@SoundManager, this@SoundManager, enforced) }
      enforcedLoading = true
    } catch (e: Throwable) {
      // A failed enforced pool stays null, and play then falls back to the default pool.
      enforcedPool = null
      ToastUtils.showToastRes(context, StringRes.AudioSystemError, true)
      ErrorReporter.report(e)
    }
    val sounds = App.sounds
    // Only App.sounds values 1 to 5 are kept; any other value, such as 0 or 7, becomes 2.
    streamType = if (sounds != 2 && sounds != 5 && sounds != 4 && sounds != 3 && sounds != 1) 2 else sounds
    try {
      val default = createPool(streamType, false)
      defaultPool = default
      val gen = ++defaultGeneration
      scope.launch(Dispatchers.IO) { retrySound(0, gen, this@SoundManager, this@SoundManager, default) }
      defaultLoading = true
    } catch (e: Throwable) {
      defaultPool = null
      ToastUtils.showToastRes(context, StringRes.AudioSystemError, true)
      ErrorReporter.report(e)
    }
  }

  @Synchronized
  fun clearPending() {
    pendingHash = null
    releaseStream(defaultPool, defaultStreamIds, defaultSoundIds, defaultStreamIds.size - 1)
  }

  /**
   * The slot is zeroed before the stop or unload is launched on IO, so later calls see it empty;
   * pendingUri is cleared even when pool is null.
   */
  fun releaseStream(pool: SoundPool?, streamIds: IntArray, soundIds: IntArray, index: Int) {
    if (pendingUri == null) return
    pool?.let { p ->
      val streamId = streamIds[index]
      if (streamId != 0) {
        streamIds[index] = 0
        unloadStream(p, streamId)
      }
      val soundId = soundIds[index]
      if (soundId != 0) {
        soundIds[index] = 0
        scope.launch(Dispatchers.IO) { p.unload(soundId) }
      }
    }
    pendingUri = null
  }

  @Synchronized
  fun reset() {
    pendingEvent = 0
    restoreVolume()
    // Iterates from the end because entries are removed during the loop; loaded sound ids are
    // kept, only streams stop.
    for (i in scheduledTasks.size() - 1 downTo 0) {
      val task = scheduledTasks.valueAt(i)
      task?.cancel()
      scheduledTasks.remove(scheduledTasks.keyAt(i))
    }
    AppHelpers.purgeTimer()
    val mPool = defaultPool
    for (i in defaultStreamIds.indices) {
      val streamId = defaultStreamIds[i]
      if (streamId != 0) {
        defaultStreamIds[i] = 0
        if (mPool != null) {
          unloadStream(mPool, streamId)
        }
      }
    }
    val sPool = enforcedPool
    for (i in enforcedStreamIds.indices) {
      val streamId = enforcedStreamIds[i]
      if (streamId != 0) {
        enforcedStreamIds[i] = 0
        if (sPool != null) {
          unloadStream(sPool, streamId)
        }
      }
    }
  }

  fun unloadStream(pool: SoundPool, streamId: Int) {
    // Only stops the stream; the sound stays loaded in the pool.
    scope.launch(Dispatchers.IO) { pool.stop(streamId) }
  }

  fun cancelEvent(eventType: Int) {
    val idx = eventTypes.indexOf(eventType)
    if (eventType == pendingEvent) pendingEvent = 0
    synchronized(this) {
      // Event 1, or an unknown type with idx -1, stops no streams and only loses its scheduled
      // task.
      cancelTask(eventType, if (eventType == 1) -1 else idx)
    }
  }

  /**
   * Returns true only when a scheduled task for the event existed and was cancelled.
   */
  fun cancelTask(eventType: Int, idx: Int): Boolean {
    restoreVolume()
    if (idx >= 0) {
      val mPool = defaultPool
      if (mPool != null) {
        val streamId = defaultStreamIds[idx]
        if (streamId != 0) {
          defaultStreamIds[idx] = 0
          unloadStream(mPool, streamId)
        }
      }
      val sPool = enforcedPool
      if (sPool != null) {
        val streamId = enforcedStreamIds[idx]
        if (streamId != 0) {
          enforcedStreamIds[idx] = 0
          unloadStream(sPool, streamId)
        }
      }
    }
    val task = scheduledTasks.get(eventType)
    return if (task != null) {
      scheduledTasks.remove(eventType)
      task.cancel()
      AppHelpers.purgeTimer()
      true
    } else {
      false
    }
  }

  fun play(eventType: Int, bypassQueue: Boolean) {
    // Slot index follows eventTypes order, so event 4 maps to 2 and event 3 to 3.
    var idx = eventTypes.indexOf(eventType)
    if (idx < 0) {
      Log.e("SoundManager", "unknown sound event: $eventType")
      return
    }
    synchronized(this) {
      // While either pool is still loading, a non-bypass event is only remembered in pendingEvent.
      if (bypassQueue || (!defaultLoading && !enforcedLoading)) {
        // The result tells whether a repeating task was just replaced, which picks the scheduling
        // below.
        val isPending = cancelTask(eventType, -1)
        val playIdsHolder = Ref.ObjectRef<IntArray>()
        val shouldVibrate: Boolean
        var pool: SoundPool?
        var soundIds: IntArray
        // The enforced arrays are chosen when the default stream is muted or below half volume (6
        // of 15 gives 40), or when the volume is adjustable and the ringer mode is not 2, provided
        // the interruption filter is not 3; otherwise, or on any exception, the default arrays are
        // used.
        if (eventType == 2 || eventType == 5 || eventType == 6 || eventType == 12 || eventType == 13) {
          shouldVibrate = App.vibrate
          pool = enforcedPool
          var streamIds: IntArray
          try {
            if (pool == null) {
              pool = defaultPool
              soundIds = defaultSoundIds
              streamIds = defaultStreamIds
            } else {
              val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
              val type = streamType
              if ((!audioManager.isVolumeFixed && audioManager.ringerMode != 2 || audioManager.isStreamMute(type) ||
                  audioManager.getStreamVolume(type) * 100 / Math.max(1, audioManager.getStreamMaxVolume(type)) < 50) &&
                notificationManager.currentInterruptionFilter != 3
              ) {
                // Use the alarm stream, unmuting it and raising it to half volume when lower
                if (audioManager.isStreamMute(4)) {
                  try {
                    audioManager.adjustStreamVolume(4, 100, 0)
                  } catch (e: Throwable) {
                    ErrorReporter.report(e)
                  }
                }
                soundIds = enforcedSoundIds
                streamIds = enforcedStreamIds
                val streamVolume = audioManager.getStreamVolume(4)
                // Integer half of the maximum, so a maximum of 7 gives 3; the old volume is saved
                // only when raised, for restoreVolume.
                val halfVolume = audioManager.getStreamMaxVolume(4) * 50 / 100
                if (streamVolume < halfVolume) {
                  savedVolume = Math.max(streamVolume, 0)
                  audioManager.setStreamVolume(4, halfVolume, 0)
                }
              } else {
                pool = defaultPool
                soundIds = defaultSoundIds
                streamIds = defaultStreamIds
              }
            }
          } catch (e: Throwable) {
            pool = defaultPool
            soundIds = defaultSoundIds
            streamIds = defaultStreamIds
            ErrorReporter.report(e)
          }
          // The holder carries the chosen stream array into the task or job.
          playIdsHolder.element = streamIds
        } else if (eventType == 14) {
          pool = defaultPool
          soundIds = defaultSoundIds
          playIdsHolder.element = defaultStreamIds
          // The last slot holds a downloaded replacement sound when one is loaded
          val lastIndex = soundIds.size - 1
          if (soundIds[lastIndex] != 0) {
            idx = lastIndex
          }
          shouldVibrate = false
        } else {
          pool = defaultPool
          soundIds = defaultSoundIds
          playIdsHolder.element = defaultStreamIds
          shouldVibrate = App.vibrate
        }
        // A null pool only logs, and no task is stored for the event.
        if (pool == null) {
          Log.e("SoundManager", "sound pool is null (event $eventType)")
        } else if (bypassQueue) {
          val throttle = normalThrottle
          // A replaced task gets a new one scheduled with 1 and 5000. Otherwise the task runs once
          // at once on IO and is scheduled with 10000 and 5000; its last argument differs, 0
          // versus 1.
          if (isPending) {
            val delayedJob = SoundTask(soundIds, idx, this, pool, playIdsHolder, throttle, shouldVibrate, 0)
            scheduledTasks.put(eventType, delayedJob)
            AppHelpers.schedule(delayedJob, 1L, 5000L)
          } else {
            val delayedJob = SoundTask(soundIds, idx, this, pool, playIdsHolder, throttle, shouldVibrate, 1)
            scheduledTasks.put(eventType, delayedJob)
            AppHelpers.schedule(delayedJob, 10000L, 5000L)
            scope.launch(Dispatchers.IO) { delayedJob.run() }
          }
        } else {
          // Event 7 uses the 150 ms throttle, and other events the normal one (400 ms, or 150 ms
          // in quiet mode).
          val throttle = if (eventType == 7) fastThrottle else normalThrottle
          scope.launch(Dispatchers.IO, block = SoundPlayJob(soundIds, idx, this, pool, playIdsHolder, throttle, shouldVibrate, null) as suspend CoroutineScope.() -> Unit)
        }
        return
      }
      pendingEvent = eventType
    }
  }

  @Synchronized
  fun finalize() {
    // Each pool field is nulled before its release is launched on IO, so later calls find no pool.
    reset()
    defaultPool?.let { p ->
      defaultPool = null
      scope.launch(Dispatchers.IO) { p.release() }
    }
    enforcedPool?.let { p ->
      enforcedPool = null
      scope.launch(Dispatchers.IO) { p.release() }
    }
  }

  fun playSound(pool: SoundPool, soundId: Int, streamIds: IntArray, eventIndex: Int, throttle: VibrationHelper, volume: Float, vibrate: Boolean) {
    // Vibration still happens when playback is dropped because activeLoads is 2 or more.
    streamIds[eventIndex] = 0
    if (vibrate) {
      throttle.vibrate()
    }
    try {
      val effectiveVolume = if (quietMode) volume * 0.4f else volume
      if (activeLoads.get() < 2) {
        GlobalScope.launch(Dispatchers.IO) { delayedSound(this@SoundManager, pool, soundId, effectiveVolume, streamIds, eventIndex) }
      }
    } catch (e: Throwable) {
      ErrorReporter.report(e)
    }
  }

  fun restoreVolume() {
    // Writes the saved value back once and resets it to -1, so repeated calls do nothing.
    val volume = savedVolume
    if (volume >= 0) {
      try {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0) // flags=0: no sound
      } catch (e: Throwable) {
        ErrorReporter.report(e)
      }
      savedVolume = -1
    }
  }

  fun setLowVolumeMode(enabled: Boolean) {
    if (enabled) {
      AppState.onQuietMode()
    }
    quietMode = enabled
    // Quiet mode also shortens normal vibration from 400 ms to 150 ms.
    normalThrottle.duration = if (enabled) 150L else 400L
  }

  companion object {
    /**
     * Built once per kind and then reused, so the stream type passed in the first createPool call
     * of each kind applies to every later pool.
     */
    var audibleAttributes: AudioAttributes? = null
    var plainAttributes: AudioAttributes? = null
    var resourceHash: String? = null
    /**
     * 13 types, so index 13 of the 14-slot default arrays stays free for the replacement sound.
     */
    val eventTypes = intArrayOf(1, 2, 4, 3, 5, 6, 7, 8, 9, 11, 12, 13, 14)
    @JvmField val volumeScales = floatArrayOf(0.25f, 0.5f)
    @JvmField var defaultGeneration = 1
    @JvmField var enforcedGeneration = 1

    // Playback is skipped while this is 2 or more
    @JvmField val activeLoads = AtomicInteger(0)

    /**
     * Events 1, 6, 12 and 13 share one sound; unknown types give 0.
     */
    fun soundResourceFor(eventType: Int): Int {
      return when (eventType) {
        1, 6, 12, 13 -> RawRes.new_message_
        2, 5, 11 -> RawRes.assigned_order_mono_single
        3 -> RawRes.client_late_mono_
        4 -> RawRes.new_order_mono
        7 -> RawRes.incoming_message_mono
        8 -> RawRes.incoming_message_mono_loud
        9 -> RawRes.next_order_mono_single_
        14 -> RawRes.speed_off_limit_2022_v3
        else -> 0
      }
    }

    fun createPool(streamType: Int, audible: Boolean): SoundPool {
      val builder = SoundPool.Builder()
      // At most three simultaneous streams per pool.
      builder.setMaxStreams(3)
      var audioAttrs = if (audible) audibleAttributes else plainAttributes
      if (audioAttrs == null) {
        val attrBuilder = AudioAttributes.Builder()
        attrBuilder.setLegacyStreamType(streamType)
        if (audible) {
          attrBuilder.setFlags(192)
        }
        audioAttrs = attrBuilder.build()
        if (audible) {
          audibleAttributes = audioAttrs
        } else {
          plainAttributes = audioAttrs
        }
      }
      builder.setAudioAttributes(audioAttrs)
      return builder.build()
    }
  }
}
