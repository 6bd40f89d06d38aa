package app.coroutines

/**
 * Emits one of two input events on the holder's flow, chosen by [ownerId].
 */
suspend fun emitInputState(owner: RegisterInputViewModel, ownerId: Int) {
    // Only ownerId 0 stops the wait (RegisterCancel); any other id goes on with an empty result.
    if (ownerId == 0) {
        owner.inputFlow.emit(RegisterCancel)
    } else {
        owner.inputFlow.emit(RegisterDone(false, null))
    }
}
