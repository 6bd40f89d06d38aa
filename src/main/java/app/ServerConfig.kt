package app

/** Server addresses the login answer gives besides the API's: where sound files are fetched; the road graph's archive (its md5 and size); the address database. */
object ServerConfig {
    @JvmField var soundUrl: String? = null
    @JvmField var ghUrl: String? = null
    @JvmField var ghMd5: String? = null
    @JvmField var ghSize: Long = 0L
    @JvmField var addressDbUrl: String? = null
}
