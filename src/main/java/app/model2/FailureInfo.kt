/*
 * Pairs a Throwable with a mutable timestamp, both exposed as Java fields.
 */
package app.model2

class FailureInfo(
    @JvmField
    val error: Throwable,
    @JvmField
    var timestamp: Long
) {

    companion object
}
