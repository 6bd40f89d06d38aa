package camera

import kotlinx.coroutines.delay

/**
 * Kind 0 resets the focus after the default timeout; other kinds fade out the focus indicator.
 */
class DelayedFadeCoroutine(val owner: FocusTouchListener, val kind: Int) {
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
