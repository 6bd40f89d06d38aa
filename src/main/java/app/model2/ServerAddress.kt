package app.model2

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * A host and port pair, compared by value.
 */
class ServerAddress(@SerializedName("host") var host: String? = null) {
    @SerializedName("port")
    var port = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        val sa: ServerAddress = if (other !is ServerAddress) {
            return false
        } else {
            other
        }
        // TextUtils.equals is null-safe, so two addresses with null hosts and the same port are
        // equal.
        return TextUtils.equals(host, sa.host) && port == sa.port
    }

    override fun hashCode(): Int {
        // Multiplies the host hash by 31 and adds the port. With a null host and port 80, the hash
        // is 80.
        return 31 * (host?.hashCode() ?: 0) + port
    }
}
