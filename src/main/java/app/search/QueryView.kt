package app.search

/** A search field whose query can be set from outside (ActionClickListener kind 0 clears it). */
interface QueryView {
    fun setQuery(query: String)
}
