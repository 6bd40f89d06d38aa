package app

/** Server addresses the login answer gives besides the API's: where sound files are fetched. */
object ServerConfig {
    @JvmField var soundUrl: String? = null
}
