/*
 * Packs the stored values into a TimedRange and emits it on the dispatcher's events flow.
 */
package app.text2

import app.config2.Dispatcher

class RangeEmitter(
   val channel: Dispatcher,
   val context: yf.case_,
   val latencyMs: Long,
   val start: Long,
   val handler: RangeHandler,
   val action: suspend () -> Any?
) {
   suspend fun launch() {
      // Throws ClassCastException when events is not a MutableSharedFlow.
      val scope = channel.events as kotlinx.coroutines.flow.MutableSharedFlow
      val timeoutRange = TimedRange(context, latencyMs, start, handler, action)
      scope.emit(timeoutRange)
   }
}
