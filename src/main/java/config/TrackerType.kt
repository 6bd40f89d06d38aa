package config

/** The analytics trackers the server can turn on for the driver (EventTracker.type, in lower case). */
enum class TrackerType {
    YANDEX, MYTRACKER, APPSFLYER;

    companion object {
        @JvmStatic
        fun of(name: String?): TrackerType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
