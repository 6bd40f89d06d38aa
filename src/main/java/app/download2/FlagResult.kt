/*
 * Pairs a FlagValue with optional raw text and converts the pair both to JSON, as a single string
 * through FlagResultAdapter, and to a Parcel. When the JSON string names no known flag, the flag
 * becomes UNSPECIFIED and the string is kept in text so it is not lost.
 */
package app.download2

import app.projection.TileMath
import app.util.CommonUtils.findByName
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.ui5.ParcelableFactory

@JsonAdapter(FlagResult.FlagResultAdapter::class)
class FlagResult(
    @JvmField val flag: FlagValue, @JvmField val text: String?
) : TileMath(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes makes a FlagResult unequal to an instance of any subclass.
        if (javaClass != other?.javaClass) return false

        other as FlagResult

        if (flag != other.flag) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flag.hashCode()
        // Combines the same two fields that equals compares, with null text adding 0, so equal
        // objects hash alike.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The flag is written before text, and whatever CREATOR reads must follow the same
            // order.
            flag.writeToParcel(this, flags)
            writeString(text)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagResult> = ParcelableFactory(6) as Parcelable.Creator<FlagResult>
    }

    class FlagResultAdapter : TypeAdapter<FlagResult>() {
        override fun read(`in`: JsonReader): FlagResult {
            val text: String = `in`.nextString()
            val linkText: FlagValue = findByName(text) ?: FlagValue.UNSPECIFIED

            return FlagResult(
                flag = linkText,
                text = text.takeIf {
                    // Text is kept only for unresolved names: a name that findByName resolves
                    // yields that flag with null text.
                    linkText == FlagValue.UNSPECIFIED
                })
        }

        override fun write(out: JsonWriter, value: FlagResult?) {
            // A null value or a null jsonName falls back to text, and then to an empty string.
            out.value(
                value?.flag?.jsonName
                    ?: value?.text ?: ""
            )
        }
    }
}
