/*
 * Holds one search history entry with its coordinates and use count.
 */
package app.search

data class History(
    val id: String?,
    val name: String?,
    val nameUppercase: String?,
    val comment: String?,

    val lat: Double,
    val lon: Double,

    val wave: Int?,
    val count: Int
)
