package app.sbp

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * drawable is Compose state, so assigning its value recomposes whatever reads it.
 */
public data class Bank(val id: String?, val priority: Int, @JvmField val packageName: String?, val name: String?, @JvmField var activityInfo: ActivityInfo?, var formatName: Pair<String, String>?, val drawable: MutableState<Any?>) : Parcelable {
    /**
     * Starts without activity info or format name, and with an empty drawable.
     */
    constructor(id: String?, priority: Int, packageName: String?, name: String?) : this(id, priority, packageName, name, null, null, mutableStateOf(null))

    override fun describeContents(): Int {
        return 0
    }

    // Only the id, priority, package name and name are written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(priority)
        parcel.writeString(packageName)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bank> = ParcelCreator(0) as Parcelable.Creator<Bank>
    }
}
