/*
 * Holds three integer-keyed tables of long values plus a maximum and a minimum amount, and
 * converts them to and from Android Parcels and Gson JSON. The Parcel path writes each table as a
 * count followed by key/value pairs, always in the order source, steps, borders, then the two
 * amounts, and CREATOR reads them back in that same order. The JSON path goes through the nested
 * AmountRangeAdapter, which writes each table as an array of two-element [key, value] arrays. The
 * two formats are independent, so a new field must be added to writeToParcel, createFromParcel and
 * both adapter methods.
 */
package app.util2

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseLongArray
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson picks up AmountRangeAdapter from this annotation, with no registration on the GsonBuilder
 * needed.
 */
@JsonAdapter(AmountRange.AmountRangeAdapter::class)
class AmountRange : Parcelable {

    @JvmField
    val source: SparseLongArray
    @JvmField
    val steps: SparseLongArray
    @JvmField
    val borders: SparseLongArray
    @JvmField
    val maxAmount: Long
    @JvmField
    val minAmount: Long

    constructor(
        source: SparseLongArray,
        steps: SparseLongArray,
        borders: SparseLongArray,
        maxAmount: Long,
        minAmount: Long
    ) {
        // The tables are kept as passed in and are not copied, so later changes made through the
        // caller's references show up here.
        this.source = source
        this.steps = steps
        this.borders = borders
        this.maxAmount = maxAmount
        this.minAmount = minAmount
    }

    override fun describeContents(): Int = 0

    /**
     * The reader has to consume values in exactly this sequence, or every later value is misread:
     * per table an int count, then that many (int key, long value) pairs, then maxAmount and
     * minAmount as longs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sourceSize = source.size()
        parcel.writeInt(sourceSize)
        // Walking by index follows SparseLongArray's ascending key order, so the pairs are written
        // sorted by key.
        for (index in 0 until sourceSize) {
            parcel.writeInt(source.keyAt(index))
            parcel.writeLong(source.valueAt(index))
        }
        val stepsSize = steps.size()
        parcel.writeInt(stepsSize)
        for (index in 0 until stepsSize) {
            parcel.writeInt(steps.keyAt(index))
            parcel.writeLong(steps.valueAt(index))
        }
        val bordersSize = borders.size()
        parcel.writeInt(bordersSize)
        for (index in 0 until bordersSize) {
            parcel.writeInt(borders.keyAt(index))
            parcel.writeLong(borders.valueAt(index))
        }
        parcel.writeLong(maxAmount)
        parcel.writeLong(minAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountRange> = object : Parcelable.Creator<AmountRange> {
            override fun createFromParcel(parcel: Parcel): AmountRange {
                val sourceLength = parcel.readInt()
                // The count only sets the initial capacity; if a key appears twice, put overwrites
                // the earlier value and the table ends up with fewer entries.
                val source = SparseLongArray(sourceLength)
                for (index in 0 until sourceLength) {
                    source.put(parcel.readInt(), parcel.readLong())
                }
                val stepsLength = parcel.readInt()
                val steps = SparseLongArray(stepsLength)
                for (index in 0 until stepsLength) {
                    steps.put(parcel.readInt(), parcel.readLong())
                }
                val bordersLength = parcel.readInt()
                val borders = SparseLongArray(bordersLength)
                for (index in 0 until bordersLength) {
                    borders.put(parcel.readInt(), parcel.readLong())
                }
                // Max is read before min, as writeToParcel writes them.
                val maxAmount = parcel.readLong()
                val minAmount = parcel.readLong()
                return AmountRange(source, steps, borders, maxAmount, minAmount)
            }

            override fun newArray(size: Int): Array<AmountRange?> = arrayOfNulls(size)
        }
    }

    class AmountRangeAdapter : TypeAdapter<AmountRange>() {
        companion object {
            @JvmStatic
            fun readSparseLongArray(reader: JsonReader, array: SparseLongArray) {
                // Expected shape is [[key, value], ...]; for example [[1,100],[2,250]] puts 1→100
                // and 2→250. Entries are added to the array that is passed in, so for a repeated
                // key the last value wins.
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.beginArray()
                    val key = reader.nextInt()
                    val value = reader.nextLong()
                    array.put(key, value)
                    // If a pair has more than two elements, endArray throws because the reader is
                    // not at the end of the inner array.
                    reader.endArray()
                }
                reader.endArray()
            }

            @JvmStatic
            fun writeSparseLongArray(writer: JsonWriter, name: String, array: SparseLongArray) {
                writer.name(name)
                writer.beginArray()
                for (index in 0 until array.size()) {
                    val key = array.keyAt(index)
                    val value = array.valueAt(index)
                    writer.beginArray()
                    // The key is an Int, and this cast selects JsonWriter.value(Number) for it.
                    writer.value(key as Number)
                    writer.value(value)
                    writer.endArray()
                }
                writer.endArray()
            }
        }

        override fun read(reader: JsonReader): AmountRange {
            val source = SparseLongArray()
            val steps = SparseLongArray()
            val borders = SparseLongArray()
            reader.beginObject()
            // These are the values used when a name is absent: maxAmount 0 and minAmount 1. Absent
            // tables stay empty.
            var maxAmount = 0L
            var minAmount = 1L
            while (reader.hasNext()) {
                // Names may arrive in any order, and skipValue passes over unknown names together
                // with their whole value.
                when (reader.nextName()) {
                    "maxAmount" -> maxAmount = reader.nextLong()
                    "source" -> readSparseLongArray(reader, source)
                    "minAmount" -> minAmount = reader.nextLong()
                    "borders" -> readSparseLongArray(reader, borders)
                    "steps" -> readSparseLongArray(reader, steps)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AmountRange(source, steps, borders, maxAmount, minAmount)
        }

        override fun write(writer: JsonWriter, value: AmountRange) {
            writer.beginObject()
            // Output looks like
            // {"maxAmount":500,"minAmount":10,"source":[[1,100]],"steps":[],"borders":[]}, and
            // read accepts exactly this shape.
            writer.name("maxAmount").value(value.maxAmount)
            writer.name("minAmount").value(value.minAmount)
            writeSparseLongArray(writer, "source", value.source)
            writeSparseLongArray(writer, "steps", value.steps)
            writeSparseLongArray(writer, "borders", value.borders)
            writer.endObject()
        }
    }
}
