/*
 * A brand is a parcelable named item whose equality, ordering and hash all depend only on its
 * name. Equality treats a null name and an empty name as the same, and so does the hash, because
 * an empty string hashes to 0. Sorting puts named brands first, then unnamed ones, and places a
 * null brand last. The parcel holds just the name, which the inherited NamedItem writer writes and
 * BrandCreator reads back.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.util2.compareText

class Brand(name: String? = null) : NamedItem(name), Comparable<Brand?> {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Names are compared with null and empty treated alike, so Brand(null) equals Brand(""), while
     * "A" equals only "A".
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        val brand: Brand = if (other !is Brand) {
            return false
        } else {
            other
        }
        val name: String? = brand.name
        val name2: String? = this.name
        return if (name.isNullOrEmpty()) {
            name2.isNullOrEmpty()
        } else {
            name2 == name
        }
    }

    /**
     * Order rule: a null argument gives -1, so a non-null brand sorts before null. An empty name
     * sorts after any non-empty one, and two empty names tie. For example, comparing "" with
     * "Audi" gives 1.
     */
    override fun compareTo(other: Brand?): Int {
        if (other === this) {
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
            name.compareText(name2)
        }
    }

    override fun toString(): String {
        return name ?: ""
    }

    companion object {
        @JvmField
        val EMPTY: Array<Brand> = emptyArray()

        @JvmField
        val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
    }

    /**
     * Returns 0 for a null name, and "".hashCode() is also 0, so brands that equals treats as
     * equal share a hash.
     */
    override fun hashCode(): Int {
        val name: String? = this.name
        return if (name != null) {
            name.hashCode()
        } else {
            0
        }
    }

    class BrandCreator() : Parcelable.Creator<Brand> {
        override fun createFromParcel(source: Parcel): Brand {
            // Reads back the single name string that the inherited writeToParcel wrote.
            return Brand(source.readString())
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
