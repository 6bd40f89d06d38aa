/*
 * Goes through the owner's downloaders from the last index down, skipping null slots. For each, it
 * either sets the stop flags in place, when this coroutine already holds that downloader's lock,
 * or runs Holder under that lock's context element. It then empties the collection.
 */
package app.download2

import app.text2.ReentrantMutexElement
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class EntryCleaner(private val owner: DispatchJob) {
    suspend operator fun invoke() {
        owner.downloaders.let {
            for (index in it.size() - 1 downTo 0) {
                (it.valueAt(index) as DatabaseDownloader?)?.let { child ->
                    val key = ReentrantMutexElement(child.lock)
                    // Already running under this lock: update the flags directly instead of re-entering it
                    if (coroutineContext[key] != null) {
                        child.stopped = true
                        child.running = false
                        child.paused = false
                    } else {
                        withContext(key, Holder(key, null, child, 3))
                    }
                }
            }
            it.clear()
        }
    }
}
