package unnamed

import com.google.gson.Gson

/**
 * The app's one Gson, for request bodies and replies.
 */
object Json {
    @JvmField val gson = Gson()
}
