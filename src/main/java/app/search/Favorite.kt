package app.search

/**
 * lat and lon are required. Every other field may be null.
 */
data class Favorite(
    val id: String?,
    val name: String?,
    val nameUppercase: String?,
    val comment: String?,
    val lat: Double,
    val lon: Double,
    val favoriteName: String?,
    val note: String?,
) {
    // The row id is not held by this type and always prints as null.
    override fun toString(): String =
        "Favorite(rowId=null, id=$id, name=$name, nameUppercase=$nameUppercase, comment=$comment, " +
            "lat=$lat, lon=$lon, favoriteName=$favoriteName, note=$note)"
}
