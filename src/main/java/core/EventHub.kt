package core

import kotlinx.coroutines.flow.MutableSharedFlow

/** App events built in the current language; the last one is replayed to new collectors until the language changes. */
object EventHub {
    @JvmField val eventFlow = MutableSharedFlow<Any?>(replay = 1)
}
