package app.sound

import app.AppState

// Coroutine for emitting int signal to static flow
class EmitIntCoroutine(val param: Int) {
  /**
   * Reads the flow's current value on every run, so the emission goes to whichever flow is set at
   * that moment.
   */
  suspend fun run() {
    val sf = AppState.eventFlow
    val flow = sf.value
    flow.emit(param)
  }
}
