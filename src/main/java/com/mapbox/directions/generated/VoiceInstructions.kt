/*
 * Reads a VoiceInstructions table in place from a FlatBuffers ByteBuffer. A root lookup or
 * __assign points the instance at a table position. Each getter then asks the table's vtable for
 * its field slot (4, 6, 8, 10 or 12) and reads the shared buffer at bb_pos plus that offset.
 * Absent fields come back as null, false, 0 or a zero length. The instance holds no copied data,
 * so its reads always reflect the buffer's current bytes.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import util.NameFormatter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each `VoiceInstructions` object represents a single instruction made at a specific location along
 * the route geometry.
 */
@Suppress("unused")
class VoiceInstructions : Table() {

    fun __init(_i: Int, _bb: ByteBuffer): Unit  {
        __reset(_i, _bb);
    }
    
    /**
     * Moves this same object onto another table and returns it, so a caller can walk many tables
     * with one instance instead of allocating a reader for each.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): VoiceInstructions  {
        __init(_i, _bb);
        return this;
    }
    
    /**
     * Plain-text announcement, or null when absent.
     */
    fun getAnnouncement(): String? {
        // __offset returns 0 when the vtable has no entry for slot 8, and that is how an absent
        // announcement turns into null.
        val __o: Int = __offset(8);
        return if (__o != 0)  {
            __string(__o+bb_pos);
        } else null;
    }
    
    /**
     * Both byte views use element size 1, because the string is stored as a byte vector.
     */
    fun announcementInByteBuffer(_bb: ByteBuffer): ByteBuffer  { return __vector_in_bytebuffer(_bb, 8, 1); }
    val announcementAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(8, 1);
    /**
     * Distance along the route geometry at which this instruction is given, or null when absent.
     */
    fun getDistanceAlongGeometry(): Double? {
        val __o: Int = __offset(6);
        return if (__o != 0)  {
            // The field offset is relative to bb_pos, so adding bb_pos gives the absolute index of
            // the eight-byte double.
            bb.getDouble(__o + bb_pos);
        } else null;
    }
    
    val isNull: Boolean get() {
        val __o: Int = __offset(4);
        // Any nonzero stored byte reads as true. A missing field and a stored 0 both read as
        // false, so the two cases look the same here.
        return 0 != if (__o != 0)  {
            bb.get(__o + bb_pos).toInt();
        } else 0;
    }

    /**
     * SSML text to be spoken, or null when absent.
     */
    fun getSsmlAnnouncement(): String? {
        val __o: Int = __offset(10);
        return if (__o != 0)  {
            __string(__o+bb_pos);
        } else null;
    }
    
    fun ssmlAnnouncementInByteBuffer(_bb: ByteBuffer): ByteBuffer  { return __vector_in_bytebuffer(_bb, 10, 1); }
    val ssmlAnnouncementAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(10, 1);
    /**
     * Byte [j] of the raw unrecognized properties, or 0 when absent.
     */
    fun unrecognizedProperties(j: Int) : UByte  {
        val __o: Int = __offset(12);
        return if (__o != 0)  {
            // __vector finds the vector's first element, and each element is one byte wide, so j=3
            // reads the fourth byte. j must stay within 0 until unrecognizedPropertiesLength,
            // because this read has no range check.
            bb.get(__vector(__o)+j*1).toUByte();
        } else 0u;
    }
    
    val unrecognizedPropertiesLength: Int get() {
        val __o: Int = __offset(12);
        // An absent vector reports length 0, so a loop over it runs zero times.
        return if (__o != 0)  __vector_len(__o) else 0;
    }
    
    val unrecognizedPropertiesAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(12, 1);

    fun unrecognizedPropertiesInByteBuffer(_bb: ByteBuffer): ByteBuffer  { return __vector_in_bytebuffer(_bb, 12, 1); }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_25_2_10();
        
        fun getRootAsVoiceInstructions(_bb: ByteBuffer): VoiceInstructions {
            // Allocates a new reader; the two-argument overload reuses an existing one.
            return getRootAsVoiceInstructions(_bb, VoiceInstructions());
        }

        fun getRootAsVoiceInstructions(_bb: ByteBuffer, obj: VoiceInstructions): VoiceInstructions  {
            // Adding _bb.position() makes the root offset absolute, so a buffer whose position is
            // not 0 still resolves to the right table.
            return (obj.__assign(NameFormatter.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb));
        }
        fun createVoiceInstructions(builder: FlatBufferBuilder, isNull: Boolean, distanceAlongGeometry: Double?, announcementOffset: Int, ssmlAnnouncementOffset: Int, unrecognizedPropertiesOffset: Int): Int = throw NullPointerException()

        fun startVoiceInstructions(builder: FlatBufferBuilder): Unit = throw NullPointerException()
        fun addIsNull(builder: FlatBufferBuilder, isNull: Boolean): Unit = throw NullPointerException()
        fun addDistanceAlongGeometry(builder: FlatBufferBuilder, distanceAlongGeometry: Double): Unit = throw NullPointerException()
        fun addAnnouncement(builder: FlatBufferBuilder, announcement: Int): Unit = throw NullPointerException()
        fun addSsmlAnnouncement(builder: FlatBufferBuilder, ssmlAnnouncement: Int): Unit = throw NullPointerException()
        fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int): Unit = throw NullPointerException()
        fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray): Int = throw NullPointerException()
        fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int): Unit = throw NullPointerException()

        fun endVoiceInstructions(builder: FlatBufferBuilder): Int = throw NullPointerException()
    }

}
