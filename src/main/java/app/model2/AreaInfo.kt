/*
 * Adds an area label, an area colour and a FlagResult note to IdentifiedItem, filled from JSON by
 * Gson and carried through Parcels. writeToParcel lets the superclass write its part first and
 * then appends area, areaColor and note. The CREATOR reads three strings for id, name and comment
 * before its own fields, so the superclass part must stay those three strings in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.download2.FlagResult
import com.google.gson.annotations.SerializedName

class AreaInfo(id: String? = null, name: String? = null, comment: String? = null,
  @JvmField @SerializedName("area") var area: String? = null,
  @JvmField @SerializedName("area_color") var areaColor: String? = null,
  @JvmField @SerializedName("note") var note: FlagResult? = null
) : IdentifiedItem(id, name, comment), Parcelable {

  /**
   * Copies field by field; the note reference is shared with source, not duplicated.
   */
  constructor(source: AreaInfo) : this(source.itemId, source.name, source.comment, source.area, source.areaColor, source.note)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(area)
    dest.writeString(areaColor)
    dest.writeParcelable(note, flags)
  }

  companion object CREATOR : Parcelable.Creator<AreaInfo> {
    override fun createFromParcel(source: Parcel): AreaInfo {
      val id = source.readString()
      val name = source.readString()
      val comment = source.readString()
      val area = source.readString()
      val areaColor = source.readString()
      // The AreaInfo class loader is used to resolve the FlagResult class while unparcelling.
      val flag = source.readParcelable<FlagResult>(AreaInfo::class.java.classLoader)
      return AreaInfo(id, name, comment, area, areaColor, flag)
    }

    override fun newArray(size: Int): Array<AreaInfo?> {
      return arrayOfNulls(size)
    }
  }
}
