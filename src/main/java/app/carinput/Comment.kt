/*
 * Pairs a comment text with the CarFieldType page it belongs to.
 */
package app.carinput

data class Comment(
    val page: CarFieldType,
    val comment: String
) : ItemHolder()
