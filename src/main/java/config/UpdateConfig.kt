package config

/** Where app updates may come from besides the app's own server. */
object UpdateConfig {
    /** Whether Huawei AppGallery is offered as an update source when it is installed. */
    @JvmField val channel = true
}
