package app.coroutines

/**
 * Emits one of two input events on the holder's flow, chosen by [ownerId].
 */
suspend fun emitInputState(owner: RegisterInputViewModel, ownerId: Int) {
    // Only ownerId 0 emits ContextOwner; any other id emits a new EmptyResult.
    if (ownerId == 0) {
        owner.inputFlow.emit(ContextOwner)
    } else {
        owner.inputFlow.emit(EmptyResult())
    }
}
