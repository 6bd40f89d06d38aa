/*
 * The base parcelable type that carries one nullable name, which is all its parcel form writes and
 * reads. Brand and ModelGroup extend it and keep its rule that a null name and an empty name are
 * equal.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class NamedItem(@SerializedName("name") var name: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // The type check accepts an instance of any NamedItem subclass, so NamedItem("a") equals
        // Brand("a").
        val ni: NamedItem = if (other !is NamedItem) {
            return false
        } else {
            other
        }
        val name: String? = ni.name
        val name2: String? = this.name
        // A null name equals an empty name, and any other name must match exactly.
        return if (name.isNullOrEmpty()) {
            name2.isNullOrEmpty()
        } else {
            name2 == name
        }
    }

    override fun hashCode(): Int {
        // A null name gives 0, the same value as "".hashCode(), which keeps the hash consistent
        // with equals.
        return name?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedItem> = NamedItemCreator()
    }

    class NamedItemCreator() : Parcelable.Creator<NamedItem> {
        override fun createFromParcel(source: Parcel): NamedItem {
            // Always builds a plain NamedItem. Subclasses supply their own CREATOR.
            return NamedItem(source.readString())
        }

        override fun newArray(size: Int): Array<NamedItem?> {
            return arrayOfNulls(size)
        }
    }
}
