package app.assetcache

/**
 * The heading handed with a route request. While enabled, the first routing call checks that the
 * start lies near a road before it uses the heading; a failed check zeroes value, so later calls
 * skip the heading.
 */
class ValueHolder(@JvmField var value: Double) {
    @JvmField var enabled = true
}
