// Stands in for kotlinx.coroutines' internal ThreadLocalElement (bundled with the app under threadstate/): a thread
// local and the value it holds while a coroutine runs.
package threadstate

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadLocalHolder(@JvmField val value: Any?, @JvmField val threadLocal: ThreadLocal<Any?>) :
    ThreadContextElement<Any?> {
    /** One key for each thread local, as the library's element has. */
    data class Key(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalHolder>

    override val key: CoroutineContext.Key<*> = Key(threadLocal)

    override fun updateThreadContext(context: CoroutineContext): Any? {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        threadLocal.set(oldState)
    }
}
