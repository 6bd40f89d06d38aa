/*
 * Wraps a favorite address name, possibly null, as an EmptyTables subtype.
 */
package app.search

data class ADDRESSES_FAVORITE(
    val favoriteName: String?,
) : EmptyTables()
