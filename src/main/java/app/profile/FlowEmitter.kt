package app.profile

import app.DefaultSettings
import kotlinx.coroutines.CoroutineScope
import sound.SoundEvents
import tracker.GestureTracker

class FlowEmitter(private val value: ProfileViewModel) {
    suspend fun emitSettings(scope: CoroutineScope) {
        value.events.emit(SettingsEvent)
    }
    /**
     * Each collect below suspends until its source flow completes, so calling two of these one
     * after another in the same coroutine stalls on the first source that never ends.
     */
    suspend fun emitAfterSettings(scope: CoroutineScope) {
        // The second argument is 0 to 4 across these methods, a different value for each source.
        DefaultSettings.flow.value.collect(ProfileSyncCollector(value, 0))
    }
    suspend fun emitAfterFlow(scope: CoroutineScope) {
        value.flowUpdates.collect(ProfileSyncCollector(value, 1))
    }
    suspend fun emitAfterHealth(scope: CoroutineScope) {
        value.healthUpdates.collect(ProfileSyncCollector(value, 2))
    }
    suspend fun emitAfterRoute(scope: CoroutineScope) {
        SoundEvents.events().collect(ProfileSyncCollector(value, 3))
    }
    suspend fun emitAfterTracker(scope: CoroutineScope) {
        val gesture = GestureTracker.gestures
        gesture.collect(ProfileSyncCollector(value, 4))
    }
    suspend fun emitData(scope: CoroutineScope) {
        value.events.emit(DataEvent)
    }
    suspend fun emitCapture(scope: CoroutineScope) {
        value.events.emit(CaptureEvent)
    }
}
