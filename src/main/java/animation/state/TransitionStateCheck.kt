package animation.state

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State

/**
 * Kind 0 reports whether the transition still has pending work
 * (targetState != currentState, running, or the flag held in field h); other kinds forward to b().
 */
internal class TransitionStateCheck(
    val transition: Transition<*>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> transition.targetState != transition.currentState || transition.isRunning ||
            (transition.h as State<*>).value as Boolean
        else -> transition.b()
    }
}
