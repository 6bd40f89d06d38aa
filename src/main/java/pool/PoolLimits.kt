package pool

/** How many chars CharArrayPool keeps at most. */
object PoolLimits {
    const val maxTotal = 1 shl 20
}
