/*
 * Holds an app entry (name, id, package name, priority) that Gson maps from JSON and that Android
 * passes between components as a Parcelable. writeToParcel writes the four fields in a fixed order
 * and AppInfoCreator reads them back in that same order, so the two must change together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppInfo(
    @SerializedName("name")
    var name:String? = null,
    @SerializedName("id")
    var id:String? = null,
    @SerializedName("package_name")
    var packageName:String? = null,
    @SerializedName("prio")
    var prio:Int = 0
) :Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(param: Parcel, flags: Int) {
        param?.writeString(name)
        param?.writeString(id)
        param?.writeString(packageName)
        param?.writeInt(prio)
	}

	companion object {
		@JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = AppInfoCreator()
    }

	class AppInfoCreator : Parcelable.Creator<AppInfo> {
		override fun createFromParcel(param: Parcel?): AppInfo? {
			// Reads in write order; with a null parcel the strings come back null and prio falls
			// back to 0.
			return AppInfo(param?.readString(), param?.readString(), param?.readString(), param?.readInt() ?: 0)
		}

		override fun newArray(size: Int): Array<AppInfo?>? {
			return arrayOfNulls(size);
		}

	}
}
