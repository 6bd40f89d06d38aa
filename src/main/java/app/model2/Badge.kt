/*
 * Badge holds a badge's type, texts and color arrays, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR form a pair: CREATOR reads the six
 * fields back in exactly the order they are written, so a field added to one must be added to the
 * other at the same position.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.annotations.SerializedName

class Badge @JvmOverloads constructor(
  @JvmField @SerializedName("type") var type: String? = null,
  @JvmField @SerializedName("text") var text: String? = null,
  @JvmField @SerializedName("name") var name: String? = null,
  @JvmField @SerializedName("value") var value: String? = null,
  @JvmField @SerializedName("fg_colors") var fgColors: Array<String?>? = null,
  @JvmField @SerializedName("bg_colors") var bgColors: Array<String?>? = null
) : Parcelable {

  /**
   * Compose state kept out of both JSON and the parcel, so every newly built or unparceled Badge
   * starts with false.
   */
  @Transient @JvmField val state: MutableState<Boolean> = mutableStateOf(false)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    dest.writeString(text)
    dest.writeString(name)
    dest.writeString(value)
    dest.writeStringArray(fgColors)
    dest.writeStringArray(bgColors)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
      override fun createFromParcel(source: Parcel): Badge {
        val type = source.readString()
        val text = source.readString()
        val name = source.readString()
        val value = source.readString()
        val fgColors = source.createStringArray()
        val bgColors = source.createStringArray()
        return Badge(type, text, name, value, fgColors, bgColors)
      }

      override fun newArray(size: Int): Array<Badge?> {
        return arrayOfNulls(size)
      }
    }
  }
}
