package app

import app.model2.BankConfig

/** The last non-empty bank list the server gave the SBP screen, kept for the process; cachedKey is its revision. */
object SbpCache {
    @JvmField
    var cachedState: BankConfig? = null

    @JvmField
    var cachedKey: String? = null
}
