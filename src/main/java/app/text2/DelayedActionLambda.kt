/*
 * Runs a TimedRange's action either at once or, when qf.If.e rejects the timeout against zero,
 * through yf.lpt1.M with a SuspendDispatchLambda wrapping the range, source flow and context.
 */
package app.text2

import app.ui.SuspendDispatchLambda
import kotlin.coroutines.CoroutineContext

class DelayedActionLambda(
   val timedRange: TimedRange,
   val nanoBase: Long,
   val sourceFlow: yf.const_,
   val bus: CoroutineContext
) {
   suspend fun run(): Any? {
      val remaining = timedRange.timeout

      // A zero duration runs the action right away
      return if (!qf.If.e(remaining, 0L)) {
         yf.lpt1.M(
            yf.lpt1.J(qf.If.i(nanoBase, remaining)),
            SuspendDispatchLambda(timedRange, sourceFlow, bus)
         )
      } else {
         timedRange.action()
      }
   }
}
