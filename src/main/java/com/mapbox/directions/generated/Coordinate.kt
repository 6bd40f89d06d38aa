/*
 * Maps a fixed 16-byte struct of two doubles, with longitude at byte 0 and latitude at byte 8. It
 * has no vtable, so both values are always present.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class Coordinate : Struct() {

    fun __assign(_i: Int, _bb: ByteBuffer): Coordinate {
        __init(_i, _bb)
        return this
    }

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val latitude: Double
        get() = bb.getDouble(bb_pos + 8)

    val longitude: Double
        get() = bb.getDouble(bb_pos + 0)

    companion object {

        fun createCoordinate(builder: FlatBufferBuilder, longitude: Double, latitude: Double): Int {
            // Aligns to 8 and reserves 16 bytes. Because writing runs backward, latitude goes
            // first so that longitude lands at byte 0.
            builder.prep(8, 16)
            builder.putDouble(latitude)
            builder.putDouble(longitude)
            return builder.offset()
        }
    }
}
