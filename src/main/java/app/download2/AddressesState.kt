/*
 * Immutable record of an optional error, started value and city id; EMPTY is null, 0, 0.
 */
package app.download2

data class AddressesState(
    val error: String?, val started: Int, val cityId: Int
) {
    companion object {
        @JvmField
        val EMPTY = AddressesState(null, 0, 0)
    }

}
