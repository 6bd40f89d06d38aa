package app.model2

/**
 * Amount tiers of an order come packed as amount * 1000 + percent * 10, in rising amount order.
 */
object OrderText {
    /**
     * The packed tier that applies to amount: the last one whose amount does not exceed it, or 0
     * when none does.
     */
    @JvmStatic
    fun percentOf(amount: Long, tiers: LongArray): Long {
        var found = 0L
        for (tier in tiers) {
            if (tier / 1000 > amount) break
            found = tier
        }
        return found
    }
}
