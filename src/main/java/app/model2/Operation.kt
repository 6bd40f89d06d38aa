/*
 * Holds the common fields of an operation as Gson-mapped, parcelable data and derives display
 * values from them. Identity rests on id alone: equals, hashCode and key all use it.
 * firstPointLabel, key and Fare.buildDescription share the one StringBuilder in the companion, and
 * each resets it before appending. Subclasses such as Fare call writeToParcel here first and then
 * append their own fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.App
import app.ui5.ParcelableFactory
import com.google.gson.annotations.SerializedName

open class Operation @JvmOverloads constructor(
        @SerializedName("id")
        @JvmField var id: String? = null,

        @SerializedName("timestamp")
        @JvmField var timestamp: Long = 0,

        @SerializedName("comment")
        @JvmField var comment: String? = null,

        @SerializedName("amount")
        @JvmField var amount: Long = 0,

        @SerializedName("points")
        @JvmField var _points: Array<AreaInfo?>? = null,

        @SerializedName("crc32")
        @JvmField var crc32: Long = 0,

        @SerializedName("flags")
        @JvmField var flags: Long = 0,

        @SerializedName("add_prices")
        @JvmField var addPrices: IntArray? = null,

        @SerializedName("cancel_message")
        @JvmField var cancelMessage: String? = null,

        @SerializedName("type") // but some operations can have 'type' = null
        @JvmField var _type: String? = null,

        @SerializedName("currency_data")
        @JvmField var currencyData: Currency? = null
) : Parcelable {

    /**
     * Uses only the first point. Name and comment are joined as "name (comment)", either one is
     * used alone when only it is non-empty, and the result is null when both are empty or there is
     * no first point.
     */
    val firstPointLabel: String?
        get() {
            val array = _points?.takeIf { it.isNotEmpty() } ?: return null
            val point = array[0] ?: return null
            val label = point.name
            val detail = point.comment
            return if (label.isNullOrEmpty()) {
                if (detail.isNullOrEmpty()) null else detail
            } else if (detail.isNullOrEmpty()) {
                label
            } else {
                val sb = sharedBuilder
                sb.setLength(0)
                sb.append(label).append(" (").append(detail).append(')').toString()
            }
        }

    @Transient
    @JvmField var cachedKey: String? = null

    /**
     * Builds "!" plus id once and caches it. A null or empty id yields null, which is not cached,
     * so it is tried again on each read.
     */
    val key: String?; get() {
        var result = cachedKey
        if (result == null) {
            val id = id
            if (!id.isNullOrEmpty()) {
                val sb = sharedBuilder
                sb.setLength(0)
                sb.append('!').append(id)
                cachedKey = sb.toString()
                result = cachedKey
            }
        }
        return result
    }

    /**
     * Falls back to App.orderType and then to an empty string, so it is never null.
     */
    val type: String; get() = _type ?: App.orderType ?: ""

    final override fun describeContents(): Int { return 0 }

    /**
     * Equals, using only IDs.
     */
    final override fun equals(other: Any?): Boolean {
        // Check reference
        if (other === this) return true
        // Check IDs
        return (other as? Operation)?.let { id?.equals(it.id) == true } ?: false
    }

    /**
     * hashCode, using only IDs.
     */
    final override fun hashCode(): Int {
        // A null id hashes to 0. Because equals requires a matching non-null id, operations that
        // equal each other always share a hash.
        return id?.hashCode() ?: 0
    }

    /**
     * Fields are written in constructor order and must be read back in the same order; Fare
     * appends its fields after these.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        dest.writeString(comment)
        dest.writeLong(amount)
        dest.writeParcelableArray(_points, flags)
        dest.writeLong(crc32)
        dest.writeLong(this.flags)
        dest.writeIntArray(addPrices)
        dest.writeString(cancelMessage)
        dest.writeString(_type)
        dest.writeParcelable(currencyData, flags)
    }

    /**
     * Copies field values, so arrays and objects are shared with src rather than duplicated. The
     * transient cachedKey starts null again.
     */
    constructor(src: Operation) : this(
        src.id,
        src.timestamp,
        src.comment,
        src.amount,
        src._points,
        src.crc32,
        src.flags,
        src.addPrices,
        src.cancelMessage,
        src._type,
        src.currencyData
    )

    companion object Defaults {
        @JvmField val EMPTY: Array<Operation?> = emptyArray()

        // Shared by several getters, and each user sets its length to 0 before appending.
        @JvmField val sharedBuilder: StringBuilder = StringBuilder()

        @JvmField val CREATOR: Parcelable.Creator<Operation> = ParcelableFactory(10) as Parcelable.Creator<Operation>
    }
}
