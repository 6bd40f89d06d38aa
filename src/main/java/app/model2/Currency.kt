/*
 * Currency stores a currency symbol, a code and bit flags, and builds a display string that puts
 * an optional non-breaking space before or after the symbol. Setting currency or currencyFlags
 * rebuilds display at once, while constructor values bypass those setters and leave display null
 * until it is first read.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import util.Patterns
import com.google.gson.annotations.SerializedName

open class Currency @JvmOverloads constructor(
  currency: String? = null,
  @JvmField @SerializedName("currency_code") var currencyCode: String? = null,
  currencyFlags: Int = 0
) : Parcelable {

  @SerializedName("currency")
  var currency: String? = currency
    set(value) {
      field = value
      format()
    }

  @SerializedName("currency_flags")
  var currencyFlags: Int = currencyFlags
    set(value) {
      field = value
      format()
    }

  /**
   * Read lazily: a null field triggers format(), which also stores its result here; Gson skips
   * this field because it is transient.
   */
  @Transient @get:JvmName("display") var display: String? = null
    get() {
      if (null == field) {
        field = format()
      }
      return field!!
    }

  override fun describeContents(): Int {
    return 0
  }

  class ParcelCreator : Parcelable.Creator<Currency> {
    override fun createFromParcel(source: Parcel): Currency {
      return Currency(source.readString(), source.readString(), source.readInt())
    }

    override fun newArray(size: Int): Array<Currency?> {
      return arrayOfNulls(size)
    }
  }

  fun reset() {
    this.currency = null
    this.currencyCode = null
    this.currencyFlags = 0
    // The setters above already cleared display through format(); this assigns the empty string
    // once more.
    this.display = ""
  }

  fun format(): String {
    var c = currency
    if (c.isNullOrEmpty()) {
      display = ""
      return ""
    }
    run {
      val m = Patterns.junkMatcher()
      // The Patterns matcher is locked while reset, find and replaceAll run, so callers holding
      // the same matcher cannot interleave.
      synchronized(m) {
        m.reset(c!!)
        if (m.find()) {
          c = m.replaceAll("")
        }
      }
    }
    // Removing junk can leave nothing, which is treated like an empty input.
    if (c!!.isEmpty()) {
      display = ""
      return ""
    }
    // For the symbol "$", flags 3 give "$" plus a non-breaking space, flags 2 give the space then
    // "$", and flags 0 or 1 give just "$".
    val flags = this.currencyFlags
    val sb = StringBuilder()
    // bit 2 adds a non-breaking space; bit 1 puts it after the currency instead of before
    if (0 != flags and 1) {
      sb.append(c)
      if (0 != flags and 2) {
        sb.append('\u00A0')
      }
    } else {
      if (0 != flags and 2) {
        sb.append('\u00A0')
      }
      sb.append(c)
    }
    val result = sb.toString()
    display = result
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(currency)
    dest.writeString(currencyCode)
    dest.writeInt(currencyFlags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Currency> = ParcelCreator()
  }
}
