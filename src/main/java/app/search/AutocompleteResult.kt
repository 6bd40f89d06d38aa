/*
 * Bundles an autocomplete answer: the upper-cased normalized query, the matched places, an
 * optional matched street, a notepad flag and the split query words. Arrays would compare by
 * identity in a data class, so equals, hashCode and toString are written by hand with
 * content-based array operations.
 */
package app.search

class AutocompleteResult @JvmOverloads constructor(
    val normalizedQueryUpper: String,
    val data: Array<Place> = Place.EMPTY,
    val street: String? = null, //list match what street
    val allowNotepad: Boolean = true,
    val queryWords: Array<String>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AutocompleteResult

        if (allowNotepad != other.allowNotepad) return false
        if (normalizedQueryUpper != other.normalizedQueryUpper) return false
        if (!data.contentEquals(other.data)) return false
        if (street != other.street) return false
        // Two null queryWords arrays count as equal here, matching the 0 hash used for null.
        if (!queryWords.contentEquals(other.queryWords)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allowNotepad.hashCode()
        result = 31 * result + normalizedQueryUpper.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (queryWords?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutocompleteResult(normalizedQueryUpper=$normalizedQueryUpper" +
                ", data=${data.contentToString()}" +
                ", street=$street" +
                ", allowNotepad=$allowNotepad" +
                ", queryWords=${queryWords.contentToString()})"
    }
}
