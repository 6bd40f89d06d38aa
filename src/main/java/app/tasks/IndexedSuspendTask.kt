package app.tasks

import androidx.compose.foundation.interaction.PressInteraction
import app.ui2.PressIndicatorNode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work a node launches while it is attached, by kind. 10: a PressIndicatorNode follows its interaction source: a
 * press shows the highlight, any other interaction (a release, a cancel) takes it away.
 */
class IndexedSuspendTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val node = target as PressIndicatorNode
                node.interactionSource.interactions.collect { interaction ->
                    node.pressedState.value = interaction is PressInteraction.Press
                }
            }
        }
    }
}
