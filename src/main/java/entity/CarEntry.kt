package entity

/**
 * A row of the address database's table a: a named place on a street (idS) at a house number with
 * its postfix, with its upper-case name and synonyms for search.
 */
data class CarEntry(
    val id: Long?,
    val name: String?,
    val idS: Long?,
    val num: Int?,
    val postfix: String?,
    val nameU: String?,
    val syn: String?,
)
