package app.sbp

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A bank of the server's list (id, priority, packageName, name); the app fills the transient rest.
 * drawable is Compose state, so assigning its value recomposes whatever reads it.
 */
public data class Bank(val id: String?, val priority: Int, @JvmField val packageName: String?, val name: String?, @Transient @JvmField var activityInfo: ActivityInfo?, @Transient var formatName: Pair<String, String>?, @Transient val drawable: MutableState<Any?>) : Parcelable {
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
