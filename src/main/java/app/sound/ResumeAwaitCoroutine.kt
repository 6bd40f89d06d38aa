package app.sound

import kotlinx.coroutines.Deferred

// Awaits the result of the given deferred
class ResumeAwaitCoroutine(
  val caseId: Int,
  val deferred: Deferred<*>
) {
  /**
   * Rethrows the deferred's failure or cancellation to the caller.
   */
  suspend fun run(): Any? {
    return deferred.await()
  }
}
