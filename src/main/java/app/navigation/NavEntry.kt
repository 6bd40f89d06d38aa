package app.navigation

/** A named value in a chain of entries: [content] is the entry it wraps, if any (StateReducer PARENT_ENTRY, FORMAT_ENTRY). */
class NavEntry(@JvmField val name: String, @JvmField val value: Any?, @JvmField val content: Any?)
