package com.mapbox.bindgen

import com.mapbox.common.Cancelable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Turns a callback registration into a Flow: every value passed to the callback is emitted,
 * and the returned [Cancelable] is cancelled once the flow is closed.
 */
object SignalPublisher {

    fun <Output> create(register: ((Output) -> Unit) -> Cancelable): Flow<Output> =
        callbackFlow {
            val subscription = try {
                // trySend never suspends, so once the buffer is full, further values are dropped
                // silently.
                register { output ->
                    trySend(output)
                }
            } catch (e: Exception) {
                // Collectors receive this exception. awaitClose is skipped, since there is no
                // subscription to cancel.
                close(e)
                return@callbackFlow
            }
            
            awaitClose {
                try {
                    subscription.cancel()
                } catch (e: Exception) {
                    // failures while cancelling are ignored
                }
            }
        }
}
