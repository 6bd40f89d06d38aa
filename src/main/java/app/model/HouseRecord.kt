package app.model

/**
 * A house row of table h: street id, number, postfix and coordinates; rowId only where the query
 * reads the row id.
 */
data class HouseRecord(
    val idS: Long?,
    val num: Int?,
    val postfix: String?,
    val lat: Int?,
    val lon: Int?,
    val rowId: Int?,
)
