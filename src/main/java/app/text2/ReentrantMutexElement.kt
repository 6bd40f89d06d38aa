/*
 * Wraps an hg.Do mutex so it can be stored in a coroutine context, acting as its own key and
 * delegating K, l and O to the wrapped mutex.
 */
package app.text2

import kotlin.coroutines.CoroutineContext

class ReentrantMutexElement(
   val mutex: hg.Do
) : hg.Do, CoroutineContext.Key<ReentrantMutexElement>, CoroutineContext.Element {

   companion object {
      @JvmStatic
      fun of(mutex: hg.Do): ReentrantMutexElement {
         return ReentrantMutexElement(mutex)
      }
   }

   override fun K(): Boolean {
      return this.mutex.K()
   }

   // The owner is not passed on; the wrapped mutex is always released without one
   override fun O(owner: Any?) {
      this.mutex.O(null)
   }

   override fun equals(other: Any?): Boolean {
      if (other !is ReentrantMutexElement) {
         return false
      } else {
         return this.mutex == other.mutex
      }
   }

   override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
      return operation(initial, this)
   }

   /**
    * Returns a fresh wrapper on each access; context lookups still find this element because
    * equality depends only on the wrapped mutex.
    */
   override val key: CoroutineContext.Key<*>
      get() {
         return ReentrantMutexElement(this.mutex)
      }

   /**
    * The hash follows the mutex so it stays consistent with equals.
    */
   override fun hashCode(): Int {
      return this.mutex.hashCode()
   }

   override suspend fun l() = this.mutex.l()

   override fun toString(): String {
      return "ReentrantMutex(mutex=${this.mutex})"
   }
}
