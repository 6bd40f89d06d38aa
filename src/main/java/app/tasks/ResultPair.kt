package app.tasks

/**
 * One reply of a request as the screens' result flows carry it: the parsed value (null when the call failed)
 * and how the call went.
 */
class ResultPair(@JvmField val value: Any?, @JvmField val config: ConfigData)
