package annotations

/** Marks the classes that Gson fills from the map style's JSON (map.style). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModelMarker
