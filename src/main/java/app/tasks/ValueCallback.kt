package app.tasks

/** Told a value with the id of the key it was stored under (BackgroundTasks kind 1). */
interface ValueCallback {
    fun onValue(value: Any?, id: Int)
}

/** The key a value is stored under. */
class ValueKey(@JvmField val id: Int)
