/*
 * Single-method contract for producing a fetch result, given a coroutine continuation.
 */
package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Fetcher {
    Object fetch(ContinuationImpl continuation);
}
