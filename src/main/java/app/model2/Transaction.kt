/*
 * Balance transaction that adds a timestamp, the amount before the change and the change amount,
 * plus three display labels, to CommentedName's name and comment. The labels are @Transient, so
 * Gson skips them, but they are still written to and read from the Parcel. The creator reads two
 * strings for the parent part first and then the fields in the order writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Transaction(
	name:String?=null,
	comment:String?=null,
	@SerializedName("timestamp")
	var timestamp: Long = 0,
	@SerializedName("amount_before")
	var amountBefore: Long = 0,
	@SerializedName("amount")
	var amount: Long = 0,
	@Transient
	var beforeLabel: String? = null,
	@Transient
	var amountLabel: String? = null,
	@Transient
	var afterLabel: String? = null
) :
	CommentedName(name, comment) {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order here is the contract with TransactionCreator: three Longs, then the three labels.
	 */
	override fun writeToParcel(param: Parcel, flags: Int) {
		super.writeToParcel(param, flags)
		param?.writeLong(timestamp)
		param?.writeLong(amountBefore)
		param?.writeLong(amount)
		param?.writeString(beforeLabel)
		param?.writeString(amountLabel)
		param?.writeString(afterLabel);

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
	}

	class TransactionCreator : Parcelable.Creator<Transaction> {
		/**
		 * A null parcel yields null strings and zero for the timestamp and both amounts.
		 */
		override fun createFromParcel(param: Parcel?) = Transaction(
			param?.readString(),
			param?.readString(),
			param?.readLong() ?:0,
			param?.readLong() ?:0,
			param?.readLong() ?:0,
			param?.readString(),
			param?.readString(),
			param?.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<Transaction>(size)
	}
}
