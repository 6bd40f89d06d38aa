package app.coroutines

import android.os.Bundle

/**
 * Builds a save result bundle and emits it.
 */
suspend fun emitSaveResult(owner: RegisterInputViewModel, ok: Boolean) {
    // The holder's existing bundle is reused when present and filled before the event is emitted.
    val bundle = owner.savedState ?: Bundle()
    owner.saveInputState(bundle)
    owner.inputFlow.emit(GoBack(bundle, ok))
}
