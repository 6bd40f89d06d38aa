package app.carinput

/**
 * An event carrying the suggestions (brand and model pairs, the model null for a brand alone) for the page being
 * edited and the value just typed.
 */
data class ShowBrandModelSuggestions(
    val suggestions: ArrayList<*>,
    val page: CarFieldType,
    val newValue: String,
) : ItemHolder()
