package entity

/** A row of the address database's table s: a street, its upper-case name, synonyms and other names. */
data class CarSynonym(
    val id: Long?,
    val name: String?,
    val nameU: String?,
    val syn: String?,
    val names: String?,
)
