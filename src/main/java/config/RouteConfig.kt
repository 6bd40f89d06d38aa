package config

import android.content.Context

/**
 * The analytics trackers of the driver: those the server turned on (event_trackers of the driver's
 * answer), those started, and the list the sync and the status poll report back ("trackers").
 * The shared empty list stands for "none reported".
 */
object RouteConfig {
    /** Set when tracking is off on this device: nothing is reported. */
    @JvmField var disabled = false

    @JvmField val defaultOptions: Array<RouteOption> = arrayOf()
    @JvmField val DEFAULT_SOURCES: Array<RouteOption> = defaultOptions

    /** The trackers started, as reported; the shared empty list until one starts. */
    @JvmField var routeOptions: Array<RouteOption>? = defaultOptions

    /** The trackers the last accepted sync reported. */
    @JvmField var currentSources: Array<RouteOption>? = null

    @JvmField val available = LinkedHashMap<TrackerType, RouteOption>()
    @JvmField val active = LinkedHashMap<TrackerType, RouteOption>()
    @JvmField val enabled = HashSet<TrackerType>()

    /** The started trackers become the reported list. */
    @JvmStatic
    fun update(started: Map<TrackerType, RouteOption>) {
        routeOptions = if (started.isEmpty()) defaultOptions else started.values.toTypedArray()
    }

    /**
     * Takes the trackers the server turned on: each known type becomes available and enabled, with
     * the key the server gave (or the app's own key for it), and is started unless it runs already.
     */
    @JvmStatic
    fun configureTrackers(trackers: Array<EventTracker?>?, uuid: Function2<Any?, Any?, Any?>?, context: Context,
                          legacy: Boolean, keyGetter: Function1<Any?, Any?>?) {
        enabled.clear()
        trackers?.forEach { tracker ->
            val type = TrackerType.of(tracker?.type) ?: return@forEach
            val key = tracker?.key?.takeIf { it.isNotEmpty() } ?: keyGetter?.invoke(type) as String?
            if (available[type]?.key != key) available[type] = RouteOption(type, key)
            enabled.add(type)
        }
        active.keys.retainAll(enabled)
        for (type in enabled) {
            val option = available[type] ?: continue
            if (active[type] == null && option.start()) active[type] = option
        }
        update(active)
    }

    /** Adds the reported trackers to a query: "&trackers=" and their types, comma separated. */
    @JvmStatic
    fun appendOptions(query: StringBuilder, options: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = options as Array<RouteOption>? ?: return
        if (list.isEmpty()) return
        query.append("&trackers=")
        list.forEachIndexed { i, option ->
            if (i > 0) query.append(',')
            query.append(option.type.name.lowercase())
        }
    }
}
