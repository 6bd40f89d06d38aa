/*
 * Extends Operation with fare fields that Gson fills from JSON, and adds transient caches and a
 * sort key. buildDescription builds display text and per-entry lists from the comment and from
 * addPrices entries matched against App.tariffs. It caches them per forIcon value until the
 * currency display value changes. updatePriority and updatePriorityShort pack several scaled
 * measures into priority, and compareTo sorts lower values first. writeToParcel appends the fare
 * fields after the Operation fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import android.util.Pair
import android.util.SparseArray
import app.App
import app.geo.MicroGeoPoint
import app.ui5.ParcelableFactory
import app.util2.AmountChangeSteps
import com.google.gson.annotations.SerializedName
import app.sound.Globals
import kotlin.math.min
import kotlin.math.sqrt
import app.AppState
import app.TariffFormatter

@Suppress("unused")
class Fare(id: String? = null,
           timestamp: Long = 0,
           comment: String? = null,
           amount: Long = 0,
           _points: Array<AreaInfo?>? = null,
           crc32: Long = 0,
           flags: Long = 0,
           addPrices: IntArray? = null,
           cancelMessage: String? = null,
           _type: String? = null,
           currencyData: Currency? = null,

           @SerializedName("length")
           @JvmField var length: Int = 0,

           @SerializedName("my_amount")
           @JvmField var myAmount: Long = 0,

           @SerializedName("max_amount")
           @JvmField var maxAmount: Long = 0,

           @SerializedName("amount_change_steps")
           @JvmField var amountChangeSteps: AmountChangeSteps? = null,

           @SerializedName("ep")
           @JvmField var ep: String? = null,

           @SerializedName("ep_to")
           @JvmField var epTo: String? = null,

           @SerializedName("ep_points")
           @JvmField var epPoints: String? = null,

           @SerializedName("amount_percent")
           @JvmField var amountPercent: LongArray? = null,

           @SerializedName("bonus_amount")
           @JvmField var bonusAmount: Long = 0,

           @SerializedName("stale")
           @JvmField var stale: Int = 0,

           @SerializedName("tariff")
           @JvmField var tariff: FlaggedItem? = null,

           @SerializedName("options")
           @JvmField var options: Array<KeyValue>? = null,

           @SerializedName("markup")
           @JvmField var markup: ColoredAmount? = null,

           @SerializedName("disabled_id")
           @JvmField var disabledId: Int = 0,

           @SerializedName("description")
           @JvmField var description: String? = null,

           @SerializedName("short_description")
           @JvmField var shortDescription: String? = null,

           @SerializedName("desc_text_color")
           @JvmField var descTextColor: Int = 0,

           @SerializedName("desc_text_color_night")
           @JvmField var descTextColorNight: Int = 0,

           @SerializedName("desc_bg_color")
           @JvmField var descBgColor: Int = 0,

           @SerializedName("desc_bg_color_night")
           @JvmField var descBgColorNight: Int = 0,

           @Transient @JvmField var roadDistance: Int = 0,
           @Transient @JvmField var roadDistanceRadius: Int = 0,

           @Transient @JvmField var ignorePushUntil: Long = 0,

           @Transient @JvmField var disabledMessage: String? = null,
           @Transient @JvmField var disabledInfo: FixNotice? = null

) : Operation(id = id,
              timestamp = timestamp,
              comment = comment,
              amount = amount,
              _points = _points,
              crc32 = crc32,
              flags = flags,
              addPrices = addPrices,
              cancelMessage = cancelMessage,
              _type = _type,
              currencyData = currencyData),
    Comparable<Fare> {

    @Transient @JvmField @Volatile var lazyRulesA: Array<MicroGeoPoint>? = null

    @Transient @JvmField @Volatile var lazyRulesB: Array<MicroGeoPoint>? = null

    @Transient @JvmField var fallbackLimit = 0

    @Transient @JvmField var cachedPrice = 0L

    // Sort key written by updatePriority or updatePriorityShort and read by compareTo, where a
    // lower value sorts first.
    @Transient @JvmField var priority = 0L

    // Label for forIcon 0, valid only while cachedLabelKey equals the current currency display
    // value.
    @Transient @JvmField var cachedLabel: String? = null

    // Currency display value that cachedLabel, labelByPosition and linesByPosition were built for.
    @Transient @JvmField var cachedLabelKey: String? = null

    // Per-forIcon lists filled by TariffFormatter.appendFormattedEntry, kept alongside the labels.
    @Transient @JvmField var linesByPosition: SparseArray<MutableList<Any?>?>? = null

    @Transient @JvmField var cacheTag1: String? = null

    @Transient @JvmField var cacheTag2: String? = null

    @Transient @JvmField var spareCache1: SparseArray<Any?>? = null

    @Transient @JvmField var spareCache2: SparseArray<Any?>? = null

    // Labels for nonzero forIcon values, under the same key rule as cachedLabel.
    @Transient @JvmField var labelByPosition: SparseArray<String?>? = null

    @Transient @JvmField @Volatile var lazyCategoriesA: Array<MicroGeoPoint>? = null

    @Transient @JvmField @Volatile var lazyCategoriesB: Array<MicroGeoPoint>? = null

    // Returns the text and the formatter's list for forIcon. The value 0 uses the single
    // cachedLabel slot, while any other value gets its own slot in labelByPosition and skips
    // categories whose iconIds contain it. The list is null when no addPrices entry matched a
    // tariff.
    fun buildDescription(forIcon: Int): Pair<String?, MutableList<Any?>?> {
        val currency = Globals.orDefaultValue(currencyData)
        // Every cache is keyed on this display value, so a different value drops all cached labels
        // and lists.
        val key = currency.display
        var map = linesByPosition
        val cachedLabel: String?
        var labels: SparseArray<String?>?
        var info: MutableList<Any?>?
        if (key == this.cachedLabelKey) {
            // forIcon 0 reads the single label, and labels stays null so the result is stored back
            // into cachedLabel.
            if (forIcon == 0) {
                cachedLabel = this.cachedLabel
                labels = null
            } else {
                labels = labelByPosition
                if (labels == null) {
                    labels = SparseArray()
                    labelByPosition = labels
                    cachedLabel = null
                } else {
                    cachedLabel = labels.get(forIcon)
                }
            }
            // A list from an earlier call is cleared and refilled on a label miss rather than
            // replaced, so its slot in linesByPosition stays valid.
            info = map?.get(forIcon)
        } else {
            // On a key change both maps are emptied and cachedLabel is reset. labels is left
            // non-null here, so in this call even a forIcon 0 result goes into labelByPosition.
            if ((map != null) && (map.size() != 0)) {
                map.clear()
            }
            cachedLabelKey = key
            this.cachedLabel = null
            labels = labelByPosition
            if (labels == null) {
                labels = SparseArray()
                labelByPosition = labels
            } else if (labels.size() != 0) {
                labels.clear()
            }
            cachedLabel = null
            info = null
        }
        var text = cachedLabel
        // On a cache miss the text is rebuilt from comment and addPrices.
        if (text == null) {
            if (info != null) {
                if (info.isNotEmpty()) {
                    info.clear()
                }
            }
            text = comment
            val ap = addPrices
            val cs = App.tariffs
            if ((ap != null) && ap.isNotEmpty() && (cs != null) && cs.isNotEmpty()) {
                val n = ap.size
                var sb: StringBuilder? = null
                for (category in cs) {
                    if (category == null) {
                        continue
                    }
                    val name = category.name
                    val icons = category.iconIds
                    if (name.isNullOrEmpty()) {
                        continue
                    }
                    if (forIcon != 0) {
                        if ((icons != null) && icons.isNotEmpty()) { // Skip categories listing this icon ID
                            if (icons.indexOf(forIcon) >= 0) {
                                continue
                            }
                        }
                    }
                    val key = category.tariffId
                    for (i in 0 until n) {
                        val x = ap[i]
                        // Each addPrices entry holds a tariff id in its last two decimal digits
                        // and a value above them. For example, 2503 matches tariffId 3 and passes
                        // 25 to the formatter. Negative entries give a negative remainder under
                        // Kotlin's %, so they match no non-negative tariffId.
                        if (key == (x % 100)) {
                            // The first match starts the shared builder with the comment and a
                            // newline, and later matches add only a newline separator.
                            if (sb == null) {
                                sb = sharedBuilder
                                sb.setLength(0) // Reset shared buffer
                                if (!text.isNullOrEmpty()) {
                                    sb.append(text)
                                    sb.append('\n')
                                }
                            } else {
                                sb.append('\n')
                            }
                            // The list is created lazily and registered under forIcon in
                            // linesByPosition, so the next call with the same key finds it.
                            if (info == null) {
                                info = ArrayList()
                                var map2 = map
                                if (map2 == null) {
                                    map2 = SparseArray()
                                    map = map2
                                    linesByPosition = map
                                }
                                map2.put(forIcon, info)
                            }
                            TariffFormatter.appendFormattedEntry(category, name, x / 100, sb, true, true, currency, info)
                            // Only the first matching entry per category is used.
                            break
                        }
                    }
                }
                // With no match the text falls back to the comment, or to an empty string when
                // comment is null.
                text = sb?.toString() ?: (text ?: "")
            } else if (text == null) {
                text = ""
            }
            if (labels == null) {
                this.cachedLabel = text
            } else {
                labels.put(forIcon, text ?: "")
            }
        }
        return Pair(text, info)
    }

    // Equal ids give 0. Otherwise the lower priority comes first, equal priorities are ordered by
    // hashCode, and a hash tie gives 1.
    override fun compareTo(other: Fare): Int {
        return if (other == this) {
            0
        } else {
            (other.priority).let {
                if (it == priority) {
                    if (hashCode() < other.hashCode()) -1 else 1
                } else if (it > priority) -1 else 1
            }
        }
    }

    // Returns 0 when amountPercent is null. Otherwise it takes the value from OrderText.percentOf
    // modulo 1000 and divides it by 10, so 1234 gives 23.
    fun percentAt(amount: Long): Int {
        val percents = amountPercent ?: return 0
        return ((OrderText.percentOf(amount, percents) % 1000) / 10).toInt()
    }

    // Packs the sort key into one long: flag bits on top, then scaled distance, amount and time below.
    fun updatePriority(distance: Int,
                       startDistance: Int, closeByLimit: Int, rank: Int,
                       createMarkup: Long, amountStart: Long, amountCap: Long, capRank: Int,
                       createdAt: Long, timeStart: Long, timeCap: Long, removeFares: Boolean) {
        val tariff = tariff

        // Bit 61 is set unless bit 0 of the tariff flags is set, so those tariffs sort ahead of
        // all others.
        var f = if ((tariff != null)
                    && (tariff.flags and 1L) != 0L)
                    0L
                else
                    (1L shl 61)
        // Bit 60 is set when flags hit the mask or disabledId is nonzero, unless removeFares is
        // true.
        if (!removeFares) {
            if (((flags and 0x1002440L) != 0L)
                || (disabledId != 0)) {
                f = f or (1L shl 60)
            }
        }

        // Bit 59 is set when there is no positive roadDistance.
        if (roadDistance <= 0) {
            f = f or (1L shl 59)
        }

        // fallbackLimit stands in when roadDistance is not positive.
        var dist = if (roadDistance > 0) roadDistance else null
        if (dist == null) {
            dist = fallbackLimit
        }

        // The remaining distance is scaled into 0..closeByLimit. When startDistance exceeds
        // closeByLimit it becomes closeByLimit times the square root of dist/startDistance, so
        // dist 400, startDistance 1600 and limit 100 give 50; otherwise it is capped at
        // closeByLimit. A remainder of zero or less adds nothing.
        if (dist > 0) {
            dist -= distance
            if (dist > 0) {
                val sq = if (startDistance > closeByLimit) {
                    val ratio = dist.toDouble() / startDistance.toDouble()
                    if (ratio >= 1.0)
                        closeByLimit.toLong()
                    else
                        (sqrt(ratio) * closeByLimit.toDouble()).toLong()
                } else {
                    min(dist.toLong(), closeByLimit.toLong())
                }
                // Fields are combined with or rather than added, so rank and capRank must keep
                // each scaled value below the next field, or the fields mix.
                f = f or (sq shl rank)
            }
        } else if (dist < 0) {
            dist += closeByLimit
            if (dist > 0) {
                f = f or (dist.toLong() shl rank)
            }
        }

        // The amount above createMarkup is scaled the same way against amountStart and amountCap
        // and placed at capRank.
        var amount = amount - createMarkup
        if (amount > 0) {
            if (amountStart > amountCap) {
                val ratio = amount.toDouble() / amountStart.toDouble()
                amount = if (ratio >= 1.0)
                    amountCap
                else
                    (sqrt(ratio) * amountCap.toDouble()).toLong()
            } else {
                amount = min(amount, amountCap)
            }
            f = f or (amount shl capRank)
        }

        // Time since createdAt fills the lowest bits without a shift, and a zero timestamp leaves
        // them empty.
        val timestamp = timestamp
        if (timestamp != 0L) {
            var time = timestamp - createdAt

            if (time > 0) {
                if (timeStart > timeCap) {
                    val ratio = time.toDouble() / timeStart.toDouble()
                    time = if (ratio >= 1.0)
                        timeCap
                    else
                        (sqrt(ratio) * timeCap.toDouble()).toLong()
                } else {
                    time = min(time, timeCap)
                }
                f = f or time
            }
        }

        priority = f
    }

    // Bit 62 is always set, and bit 61 is also set unless flag bit 26 is set, so fares with that
    // bit sort first. For fares without that bit, time since createdAt is placed at rank. In both
    // cases the scaled amount takes the lowest bits.
    fun updatePriorityShort(createdAt: Long,
                            timeStart: Long,
                            timeCap: Long,
                            rank: Int,
                            createMarkup: Long,
                            amountStart: Long,
                            amountCap: Long) {
        // This local flags shadows the field and keeps only bit 26.
        var flags = (flags and (1L shl 26))
        var f = if (flags == 0L)
            (3L shl 61)
        else
            (1L shl 62)

        val timestamp = timestamp
        if ((flags == 0L) && (timestamp != 0L)) {
            var time = timestamp - createdAt

            if (time > 0) {
                if (timeStart > timeCap) {
                    val ratio = time.toDouble() / timeStart.toDouble()
                    time = if (ratio >= 1.0)
                        timeCap
                    else
                        (sqrt(ratio) * timeCap.toDouble()).toLong()
                } else {
                    time = min(time, timeCap)
                }
                f = f or (time shl rank)
            }
        }

        var amount = amount - createMarkup
        if (amount > 0) {
            if (amountStart > amountCap) {
                val ratio = amount.toDouble() / amountStart.toDouble()
                amount = if (ratio >= 1.0)
                    amountCap
                else
                    (sqrt(ratio) * amountCap.toDouble()).toLong()
            } else {
                amount = kotlin.math.min(amount, amountCap)
            }
            f = f or amount
        }

        priority = f
    }

    // Parcel data is read back in write order, so this sequence after the Operation fields must
    // match the reading side. The transient fields are parcelled even though Gson skips them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeInt(length)
        dest.writeLong(myAmount)
        dest.writeLong(maxAmount)
        dest.writeParcelable(amountChangeSteps, flags)
        dest.writeString(ep)
        dest.writeString(epTo)
        dest.writeString(epPoints)
        dest.writeLongArray(amountPercent)
        dest.writeLong(bonusAmount)
        dest.writeInt(stale)
        dest.writeParcelable(tariff, flags)
        dest.writeParcelableArray(options, flags)
        dest.writeParcelable(markup, flags)
        dest.writeInt(disabledId)
        dest.writeString(description)
        dest.writeString(shortDescription)
        dest.writeInt(descTextColor)
        dest.writeInt(descTextColorNight)
        dest.writeInt(descBgColor)
        dest.writeInt(descBgColorNight)
        dest.writeInt(roadDistance)
        dest.writeInt(roadDistanceRadius)

        dest.writeLong(ignorePushUntil)

        dest.writeString(disabledMessage)
        dest.writeParcelable(disabledInfo, flags)
    }

    companion object Defaults {
        @JvmField val EMPTY2: Array<Fare?> = emptyArray()

        @JvmField val CREATOR: Parcelable.Creator<Fare> = ParcelableFactory(11) as Parcelable.Creator<Fare>
    }
}
