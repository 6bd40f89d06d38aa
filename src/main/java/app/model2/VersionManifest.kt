/*
 * Gson-filled version manifest with base strings, a check and its path, and two flags; each
 * instance also records its creation time on the boot clock.
 */
package app.model2

import android.os.SystemClock
import com.google.gson.annotations.SerializedName

class VersionManifest {
    @SerializedName("ver")
    var version: Long = 0

    @SerializedName("bases")
    var bases: Array<String>? = null

    @SerializedName("check")
    var check: String? = null

    @SerializedName("check_path")
    var checkPath: String? = null

    @SerializedName("override")
    var overrideFlag: Int = 0

    /**
     * Stays 1 when the JSON omits "h2".
     */
    @SerializedName("h2")
    var h2Flag: Int = 1

    // Time since boot at which this instance was created.
    @Transient
    val createdAtMillis: Long = SystemClock.elapsedRealtime()
}
