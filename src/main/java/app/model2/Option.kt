/*
 * Option describes a setting with an id, name, comment, a value list, a name list and a current
 * value, read through Gson and passed as a Parcelable. enabled is excluded from Gson JSON by
 * @Transient but still parceled, so it survives passing between components yet never appears in
 * JSON.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Option @JvmOverloads constructor(
  @JvmField @SerializedName("id") var id: String? = null,
  @JvmField @SerializedName("name") var name: String? = null,
  @JvmField @SerializedName("comment") var comment: String? = null,
  @JvmField @SerializedName("values") var values: IntArray? = null,
  @JvmField @SerializedName("names") var names: Array<String>? = null,
  @JvmField @SerializedName("value") var value: Int = 0,
  @JvmField @Transient var enabled: Boolean = true
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeString(comment)
    dest.writeIntArray(values)
    dest.writeStringArray(names)
    dest.writeInt(value)
    // Stored as 1 or 0 because it is read back with != 0, so true round-trips as true and false as
    // false.
    dest.writeInt(if (enabled) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<Option> {
    override fun createFromParcel(source: Parcel): Option {
      val id = source.readString()
      val name = source.readString()
      val comment = source.readString()
      val values = source.createIntArray()
      val names = source.createStringArray()
      val value = source.readInt()
      val enabled = source.readInt() != 0
      return Option(id, name, comment, values, names, value, enabled)
    }

    override fun newArray(size: Int): Array<Option?> {
      return arrayOfNulls(size)
    }
  }
}
