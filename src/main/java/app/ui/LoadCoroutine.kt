/*
 * Wraps a call to service.load with three fixed arguments as a suspend function value, so callers
 * can run the load later.
 */
package app.ui

import app.download2.AddressApi

internal class LoadCoroutine(
    private val service: AddressApi,
    private val amountA: Double,
    private val amountB: Double,
    private val count: Int,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = service.load(amountA, amountB, count)
}
