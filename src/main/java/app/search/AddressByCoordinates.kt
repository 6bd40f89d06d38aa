/*
 * Carries one address row found near coordinates, with integer house position and optional
 * ordering values.
 */
package app.search

data class AddressByCoordinates(
    val streetId: Long?, // idStreet
    val houseNum: Int?,
    val housePostfix: String?,

    val houseLat: Int,
    val houseLon: Int,

    val addressId: Long?,

    val addressName: String?,

    val orderNum: Int?,
    val orderLatLon: Double?,
    val orderNameLength: Int?,
)
