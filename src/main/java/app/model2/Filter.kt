/*
 * Filter bundles two string lists, a title, a time range and a limit for passing between Android
 * components as a Parcelable, with no JSON mapping. Its companion object is itself the CREATOR,
 * reading fields in the order writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class Filter @JvmOverloads constructor(
    @JvmField var items: MutableList<String>? = null,
    @JvmField var extraItems: MutableList<String>? = null,
    @JvmField var title: String? = null,
    @JvmField var fromTime: Long = 0,
    @JvmField var toTime: Long = 0,
    @JvmField var limit: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(items)
        dest.writeStringList(extraItems)
        dest.writeString(title)
        dest.writeLong(fromTime)
        dest.writeLong(toTime)
        dest.writeInt(limit)
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter {
            // A null list is written as null and comes back null; any other list returns as a new
            // ArrayList holding the same strings.
            val items = source.createStringArrayList()
            val extraItems = source.createStringArrayList()
            val title = source.readString()
            val fromTime = source.readLong()
            val toTime = source.readLong()
            val limit = source.readInt()
            return Filter(items, extraItems, title, fromTime, toTime, limit)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
