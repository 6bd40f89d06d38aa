/*
 * A parcelable item that holds an int id, a name and an int color, written and read in that order.
 * The parcel methods are final, so a subclass cannot add parcel fields. ColorItemCreator always
 * builds a plain ColorItem.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ColorItem(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("color") var color: Int = 0,
) : Parcelable {
    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(color)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ColorItem> = ColorItemCreator()
    }

    class ColorItemCreator() : Parcelable.Creator<ColorItem> {
        override fun createFromParcel(source: Parcel): ColorItem {
            // The arguments are read in the order id, name, color, matching writeToParcel and the
            // constructor's parameter order.
            return ColorItem(source.readInt(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<ColorItem?> {
            return arrayOfNulls(size)
        }
    }
}
