/*
 * Coroutine block that only calls b0 on the given f_2; label is stored alongside.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import yf.f_2

class LoadCoroutine(private val continuation: f_2, val label: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        continuation.b0()
    }
}
