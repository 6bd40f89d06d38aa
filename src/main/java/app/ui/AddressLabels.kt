package app.ui

import app.res.ids.StringRes

/**
 * What an order's stop is called while it has no address yet (its row, and the search field's
 * hint when it is being picked): the start, the first three stops after it, a later stop, the end.
 */
object AddressLabels {
    @JvmStatic
    fun labelRes(index: Int, count: Int): Int = when {
        index <= 0 -> StringRes.StartingAddress
        index >= count - 1 -> StringRes.FinalAddress
        index == 1 -> StringRes.FirstIntermediateAddress
        index == 2 -> StringRes.SecondIntermediateAddress
        index == 3 -> StringRes.ThirdIntermediateAddress
        else -> StringRes.IntermediateAddress
    }
}
