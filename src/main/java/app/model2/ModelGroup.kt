/*
 * A named group of brands that Gson and Parcel can both fill. Equality, hashing and ordering use
 * only the name, with the same rules as Brand: null and empty names count as equal, and named
 * groups sort before unnamed ones. The models array takes no part in any of them. In the parcel,
 * the name comes first, then a presence flag, then the brand count and each brand's own parcel
 * form.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.util2.compareText
import com.google.gson.annotations.SerializedName

class ModelGroup(name: String? = null, @SerializedName("models") var models: Array<Brand>? = null) : NamedItem(name), Comparable<ModelGroup?> {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        val ng: ModelGroup = if (other !is ModelGroup) {
            return false
        } else {
            other
        }
        val name: String? = ng.name
        val name2: String? = this.name
        // A null name and an empty name count as equal. The models array is not compared, so
        // groups with the same name but different brands are equal.
        return if (name.isNullOrEmpty()) {
            name2.isNullOrEmpty()
        } else {
            name2 == name
        }
    }

    override fun compareTo(other: ModelGroup?): Int {
        // Uses == here, which calls equals, so any two groups with equal names return 0 right
        // away.
        if (other == this) {
            return 0
        }
        if (other == null) {
            return -1
        }
        val name: String? = this.name
        val name2: String? = other.name
        return if (name.isNullOrEmpty()) {
            if (name2.isNullOrEmpty()) 0 else 1
        } else if (name2.isNullOrEmpty()) {
            -1
        } else {
            // Two non-empty names are ordered by compareText. A null group sorts last, and unnamed
            // groups sort after named ones.
            name.compareText(name2)
        }
    }

    override fun toString(): String {
        return name ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        val models: Array<Brand>? = this.models
        // A null array is written as the single int 0. The creator reads it back as null, not as
        // an empty array.
        if (models == null) {
            dest.writeInt(0)
            return
        }
        // Layout after the name: 1, the count, then each brand. For example, models [A, B] writes
        // 1, 2, "A", "B". An empty array writes 1, 0 and comes back as an empty array.
        dest.writeInt(1)
        val n: Int = models.size
        dest.writeInt(n)
        for (element in models) {
            element.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val EMPTY: Array<ModelGroup> = emptyArray()
        @JvmField
        val CREATOR: Parcelable.Creator<ModelGroup> = ModelGroupCreator()
    }

    override fun hashCode(): Int {
        val name: String? = this.name
        return if (name != null) {
            name.hashCode()
        } else {
            0
        }
    }

    class ModelGroupCreator() : Parcelable.Creator<ModelGroup> {
        override fun createFromParcel(source: Parcel): ModelGroup {
            val name: String? = source.readString()
            // Reads the name, then the presence flag. A flag of 0 means no count or brands follow.
            return if (source.readInt() == 0) {
                ModelGroup(name = name, models = null)
            } else {
                val size = source.readInt()
                // Builds the brands in the order they were written, each read through
                // Brand.CREATOR, which takes one string per brand.
                ModelGroup(name = name, models = Array(size) { Brand.CREATOR.createFromParcel(source) })
            }
        }

        override fun newArray(size: Int): Array<ModelGroup?> {
            return arrayOfNulls(size)
        }
    }
}
