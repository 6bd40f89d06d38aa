/*
 * Reads and writes a FlatBuffers table holding a null flag, a start and end geometry index, and a
 * byte vector of unrecognized properties. Each reader looks up its field slot (4, 6, 8 or 10) with
 * __offset and returns a default when the field is absent. To write one, build the byte vector
 * first, then call startClosure, the add methods and endClosure, or call createClosure.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Closure : Table() {

    fun __assign(_i: Int, _bb: ByteBuffer): Closure {
        __init(_i, _bb)
        return this
    }

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val geometryIndexEnd: Int
        get() {
            // Slot 8 is field index 2, which is the field addGeometryIndexEnd writes. An absent
            // field reads as 0, the same default the writer uses.
            val offset = __offset(8)
            return if (offset != 0) bb.getInt(offset + bb_pos) else 0
        }

    val geometryIndexStart: Int
        get() {
            val offset = __offset(6)
            return if (offset != 0) bb.getInt(offset + bb_pos) else 0
        }

    val unrecognizedPropertiesAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    val unrecognizedPropertiesLength: Int
        get() {
            val offset = __offset(10)
            return if (offset != 0) __vector_len(offset) else 0
        }

    val isNull: Boolean
        get() {
            val offset = __offset(4)
            // Any nonzero byte reads as true. An absent field reads as false.
            return offset != 0 && bb.get(offset + bb_pos).toInt() != 0
        }

    fun unrecognizedProperties(j: Int): UByte {
        val o = __offset(10)
        // Each element is one byte wide, so element j is at the vector start plus j. A missing
        // vector yields 0.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    fun unrecognizedPropertiesInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 10, 1)
    }

    companion object {

        fun getRootAsClosure(_bb: ByteBuffer, obj: Closure): Closure {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The buffer starts with a little-endian int giving the root table's offset relative
            // to the current position. For example, a stored 12 at position 0 puts the table at
            // 12.
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()

        fun getRootAsClosure(_bb: ByteBuffer): Closure {
            return getRootAsClosure(_bb, Closure())
        }

        fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // The builder writes back to front, so adding bytes in reverse keeps their order. For
            // [1, 2, 3], it adds 3, 2, 1, and they read back as 1, 2, 3.
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int) {
            builder.startVector(1, numElems, 1)
        }

        fun startClosure(builder: FlatBufferBuilder) = builder.startTable(4)

        /**
         * FlatBufferBuilder omits a value equal to its default unless forceDefaults is set, so
         * false is not stored.
         */
        fun addIsNull(builder: FlatBufferBuilder, isNull: Boolean) = builder.addBoolean(0, isNull, false)

        fun addGeometryIndexStart(builder: FlatBufferBuilder, geometryIndexStart: Int) = builder.addInt(1, geometryIndexStart, 0)

        fun addGeometryIndexEnd(builder: FlatBufferBuilder, geometryIndexEnd: Int) = builder.addInt(2, geometryIndexEnd, 0)

        fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int) = builder.addOffset(3, unrecognizedProperties, 0)

        fun endClosure(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }

        fun createClosure(builder: FlatBufferBuilder, isNull: Boolean, geometryIndexStart: Int, geometryIndexEnd: Int, unrecognizedPropertiesOffset: Int): Int {
            // The vector offset must already exist here, because nested objects cannot be built
            // while a table is open.
            builder.startTable(4)
            addUnrecognizedProperties(builder, unrecognizedPropertiesOffset)
            addGeometryIndexEnd(builder, geometryIndexEnd)
            addGeometryIndexStart(builder, geometryIndexStart)
            addIsNull(builder, isNull)
            return endClosure(builder)
        }
    }
}
