package app.carinput

/**
 * An event carrying suggestion strings for the page being edited and the value just typed.
 */
data class ShowBrandModelSuggestions(
    val suggestions: ArrayList<String>,
    val page: CarFieldType,
    val newValue: String,
) : ItemHolder()
