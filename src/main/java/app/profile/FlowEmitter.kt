package app.profile

import app.AppState
import app.sound.Globals
import app.tasks.VpnMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The profile data view model's coroutines, picked by kind: 0 to 4 each collect one source until it completes
 * (the app state flags, the personal data replies, the nickname replies, locale changes, the VPN flag); 5 asks
 * the screen for the nicknames, 6 for the personal data; 7 tells it to close; 8 hands the given event to it.
 */
class FlowEmitter(
    private val value: ProfileDataViewModel,
    private val event: ProfileDataBase?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(value: ProfileDataViewModel, completion: Continuation<*>?, kind: Int) : this(value, null, completion, kind)

    /** Kind 8: emits the given event (a save or a form message). */
    constructor(value: ProfileDataViewModel, event: ProfileDataBase, completion: Continuation<*>?) : this(value, event, completion, 8)

    /**
     * Each collect below suspends until its source flow completes, so calling two of these one
     * after another in the same coroutine stalls on the first source that never ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The second argument is 0 to 4 across these kinds, a different value for each source.
        when (kind) {
            0 -> AppState.eventFlow.value.collect(ProfileSyncCollector(value, 0))
            1 -> value.nameField.collect(ProfileSyncCollector(value, 1))
            2 -> value.patronymicField.collect(ProfileSyncCollector(value, 2))
            3 -> Globals.getSettings().collect(ProfileSyncCollector(value, 3))
            4 -> VpnMonitor.DEFAULT_TRACKER_CONFIG.collect(ProfileSyncCollector(value, 4))
            5 -> value.surnameField.emit(RequestNicknames)
            6 -> value.surnameField.emit(GetPersonalData)
            7 -> value.surnameField.emit(ProfileIdle)
            else -> value.surnameField.emit(event)
        }
    }
}
