package camera

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * Kind 0 resets the focus after the default timeout; other kinds fade out the focus indicator.
 */
class DelayedFadeCoroutine(val owner: FocusTouchListener, val kind: Int) : (Any?, Any?) -> Any? {
    /** The form FocusTouchListener launches it in: the continuation comes with invoke. */
    constructor(owner: FocusTouchListener, completion: Continuation<*>?, kind: Int) : this(owner, kind)

    /** As a launch block: the scope, then the continuation the body suspends on. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                delay(TimeoutConstants.DEFAULT_TIMEOUT)
                owner.resetFocus()
            }

            else -> {
                delay(TimeoutConstants.SHORT_TIMEOUT)
                var focusView = owner.focusTarget
                if (focusView.alpha > 0) {
                    focusView.animate().setDuration(500).alpha(0f).start()
                }
            }
        }
    }
}
