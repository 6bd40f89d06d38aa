package app.tasks

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events the tasks hand to the screens: CoroutineTask 7 puts the nickname lines the server sent
 * (a [LinesEvent]) here, and the register screen collects them.
 */
object EventBus {
    @JvmField val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
}

/** The non-blank lines of an answer (null when none are left), with the answer's request data. */
class LinesEvent(@JvmField val lines: Array<String?>?, @JvmField val config: ConfigData?)
