/*
 * Reads a BannerText FlatBuffers table straight out of a ByteBuffer without decoding it up front.
 * A companion entry point locates the root table and binds an instance through __assign. Each
 * getter then looks up its field slot through __offset and reads from bb at bb_pos plus that
 * offset. Absent optional scalars come back as null, absent vectors report length zero, and
 * components decodes nested tables on demand, optionally into a caller-supplied object. An
 * instance is a reusable cursor: rebinding it moves every later read to the new table.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.callbacks.CallbackHub
import util.NameFormatter

@Suppress("unused")
class BannerText : Table() {
    /**
     * Rebinds this reader to the table at absolute position _i in _bb and returns it, so one
     * object can be reused across many tables instead of allocating per table.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): BannerText {
        __init(_i, _bb)
        return this
    }

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val text: String
        get() {
            // Slot 4 is the first field, and an offset of 0 means it was never written; because
            // text is required, absence takes the assertion path rather than yielding a default.
            val o = __offset(4)
            if (o != 0) {
                return __string(o + bb_pos)
            }
            CallbackHub.throwAssertion("No value for (required) field text")
        }

    /**
     * Exposes the stored bytes of the text string (element size 1) without building a String.
     */
    val textAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun textInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)

    fun components(j: Int): BannerComponents? = components(BannerComponents(), j)

    /**
     * Each element is a 4-byte relative offset that __indirect turns into the nested table's
     * absolute position. For example, j = 2 reads at vector start + 8. j is not checked here, so
     * keep it in 0 until componentsLength.
     */
    fun components(obj: BannerComponents, j: Int): BannerComponents? {
        val o = __offset(6)
        return if (o != 0) {
            obj.__assign(__indirect(__vector(o) + j * 4), bb)
        } else {
            null
        }
    }

    val componentsLength: Int
        get() {
            val o = __offset(6); return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Raw stored byte behind type; null only when slot 8 is absent.
     */
    internal val _type: Byte?
        get() {
            val o = __offset(8)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }

    /**
    If the raw type byte is absent then this will be `null` too.
    */
    val type: ManeuverType?
        get() {
            // The byte is converted on every read, and fromByteOrThrow alone decides what an
            // unknown value does.
            val typeRaw = _type
            return if (typeRaw != null) ManeuverType.fromByteOrThrow(typeRaw) else null
        }

    val modifier: Byte?
        get() {
            val o = __offset(10)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }

    val degrees: Double?
        get() {
            val o = __offset(12)
            return if (o != 0) {
                // Slot 12 holds an 8-byte double read with bb's current byte order.
                bb.getDouble(o + bb_pos)
            } else {
                null
            }
        }

    val drivingSide: Byte?
        get() {
            val o = __offset(14)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }

    /**
     * Elements are single bytes, so index j sits at vector start + j. An absent vector yields 0u,
     * which looks the same as a stored zero byte.
     */
    fun unrecognizedProperties(j: Int): UByte {
        val o = __offset(16)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        } else {
            0u
        }
    }

    val unrecognizedPropertiesLength: Int
        get() {
            val o = __offset(16); return if (o != 0) __vector_len(o) else 0
        }


    val unrecognizedPropertiesAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)

    fun unrecognizedPropertiesInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()
        fun getRootAsBannerText(_bb: ByteBuffer): BannerText =
            getRootAsBannerText(_bb, BannerText())

        fun getRootAsBannerText(_bb: ByteBuffer, obj: BannerText): BannerText {
            // Root table offset, read in little-endian order relative to the buffer position
            val rootOffset = NameFormatter.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN)
            // Adding the buffer's position makes the root index absolute, so a buffer advanced
            // past a prefix still resolves. For example, position 16 plus rootOffset 12 puts the
            // table at 28.
            return (obj.__assign(_bb.position() + rootOffset, _bb))
        }

        fun createBannerText(
            builder: FlatBufferBuilder,
            textOffset: Int,
            componentsOffset: Int,
            type: Byte?,
            modifier: Byte?,
            degrees: Double?,
            drivingSide: Byte?,
            unrecognizedPropertiesOffset: Int
        ): Int {
            throw NullPointerException()
        }

        fun startBannerText(builder: FlatBufferBuilder) {
            throw NullPointerException()
        }

        fun addText(builder: FlatBufferBuilder, text: Int) {
            throw NullPointerException()
        }

        fun addComponents(builder: FlatBufferBuilder, components: Int) {
            throw NullPointerException()
        }

        fun createComponentsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            throw NullPointerException()
        }

        fun startComponentsVector(builder: FlatBufferBuilder, numElems: Int) {
            throw NullPointerException()
        }

        fun addType(builder: FlatBufferBuilder, type: Byte) {
            throw NullPointerException()
        }

        fun addModifier(builder: FlatBufferBuilder, modifier: Byte) {
            throw NullPointerException()
        }

        fun addDegrees(builder: FlatBufferBuilder, degrees: Double) {
            throw NullPointerException()
        }

        fun addDrivingSide(builder: FlatBufferBuilder, drivingSide: Byte) {
            throw NullPointerException()
        }

        fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int) {
            throw NullPointerException()
        }

        fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            throw NullPointerException()
        }

        fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int) {
            throw NullPointerException()
        }

        fun endBannerText(builder: FlatBufferBuilder): Int {
            throw NullPointerException()
        }
    }
}
