package hpack

import okio.Buffer
import okio.ByteString

/**
 * Encodes header blocks into out with HPACK. The dynamic table here must change exactly as the
 * peer's decoder table does, or later indexes point at the wrong entries.
 */
class HpackEncoder(
    val out: Buffer
) {
    var sizeUpdatePending = false
    var pendingMinSize = Int.MAX_VALUE
    var maxTableSize = 4_096

    /**
     * Sum of entry.size over the live entries. insert keeps it at or below maxTableSize.
     */
    var tableSize = 0
    var entryCount = 0
    // The dynamic table is filled from its end towards the front.
    var nextIndex = 7
    var table = arrayOfNulls<HeaderEntry>(8)

    /**
     * Drops whole entries from the oldest end (the last slot) until at least bytesToEvict bytes
     * are gone, so it can free more than asked. Zero or negative does nothing.
     */
    fun evict(bytesToEvict: Int) {
        var bytesToEvict = bytesToEvict
        if (bytesToEvict <= 0) return

        var entriesEvicted = 0
        var i = table.size - 1
        while (i >= nextIndex && bytesToEvict > 0) {
            val entry = table[i]!!
            bytesToEvict -= entry.size
            tableSize -= entry.size
            entryCount--
            entriesEvicted++
            i--
        }

        // Shift the surviving entries toward the end by entriesEvicted, so the oldest again sits
        // in the last slot.
        System.arraycopy(
            table, nextIndex + 1,
            table, nextIndex + 1 + entriesEvicted,
            entryCount
        )
        table.fill(null, nextIndex + 1, nextIndex + 1 + entriesEvicted)
        nextIndex += entriesEvicted
    }

    fun insert(entry: HeaderEntry) {
        val entrySize = entry.size

        // If the header is larger than the table, evict everything and put nothing in the table.
        if (entrySize > maxTableSize) {
            table.fill(null, 0, table.size)
            nextIndex = table.size - 1
            entryCount = 0
            tableSize = 0
            return
        }

        // Evict some entries to make room for the new entry.
        evict(tableSize + entrySize - maxTableSize)

        // When full, double the array and copy the old entries into its upper half. E.g. 8 slots
        // grow to 16, the entries land in 8..15, and nextIndex becomes 7.
        if (entryCount + 1 > table.size) {
            val oldTable = table
            table = arrayOfNulls(table.size * 2)
            System.arraycopy(oldTable, 0, table, oldTable.size, oldTable.size)
            nextIndex = oldTable.size - 1
        }

        // nextIndex always names the free slot just before the newest entry.
        table[nextIndex--] = entry
        entryCount++
        tableSize += entrySize
    }

    /**
     * HPACK prefix integer: prefixMask is the all-ones prefix and bits are the flag bits above it.
     * E.g. 1337 with mask 0x1f writes 0x1f, then 1306 as 0x9a, 0x0a.
     */
    fun integer(
        value: Int,
        prefixMask: Int,
        bits: Int
    ) {
        var value = value
        if (value < prefixMask) {
            out.writeByte(bits or value) // Fits in a single byte.
            return
        }

        // Write the prefix filling up the entire byte.
        out.writeByte(bits or prefixMask)
        value -= prefixMask

        // Write the remaining bits in 7-bit chunks ending with a '0' high bit.
        while (value >= 0x80) {
            val b = value and 0x7f
            out.writeByte(b or 0x80)
            value = value ushr 7
        }
        out.writeByte(value)
    }

    fun writeString(data: ByteString) {

        // Total Huffman length of data in bits.
        var h = 0L

        for (n in 0 until data.size) {
            val k = Huffman.lengths[data[n].toUByte().toInt()]
            h += k
        }

        // Round up to whole bytes, e.g. 13 bits give 2 bytes. Huffman is used only when strictly
        // shorter than the raw bytes.
        val huffmanBytesSize = ((h + 0x7) shr 3).toInt()
        if (huffmanBytesSize >= data.size) {
            // Emit the raw (non-Huffman) bytes.
            integer(data.size, 0x7f, 0)
            out.write(data)
            return

        }

        val output = Buffer()
        var bits = 0L
        var bitCount = 0
        for (n in 0 until data.size) {
            val index = data[n].toUByte().toInt()
            val length = Huffman.lengths[index].toInt()
            // Only the low bitCount bits are still pending. Higher bits were already written, and
            // writeByte keeps just the low 8 bits.
            bits = (bits shl length) or Huffman.codes[index].toLong()
            bitCount += length

            while (bitCount >= 8) {
                bitCount -= 8
                output.writeByte((bits shr bitCount).toInt())
            }
        }

        // Pending bits move to the top of the byte and the rest fill with ones. E.g. 3 bits: 0xFF
        // ushr 3 = 0x1f.
        if (bitCount > 0) {
            // Pad the last byte with one bits.
            output.writeByte(((bits shl (8 - bitCount)) or (0xFFL ushr bitCount)).toInt())
        }
        val bytes = output.readByteString(output.size)
        // 0x80 sets the H flag, marking the length and string as Huffman-coded.
        integer(bytes.size, 0x7f, 0x80)

        out.write(bytes)
    }

    fun writeHeaders(headerBlock: ArrayList<HeaderEntry>) {
        // A size change is sent at the start of the next block. If the size dropped below the
        // final value meanwhile, that minimum is sent first, then the final size.
        if (sizeUpdatePending) {
            if (pendingMinSize < maxTableSize) {
                integer(pendingMinSize, 0x1f, 0x20)
            }
            sizeUpdatePending = false
            pendingMinSize = Int.MAX_VALUE
            integer(maxTableSize, 0x1f, 0x20)
        }

        for (j in 0 until headerBlock.size) {
            val h = headerBlock[j]

            // Lookups and literals use the lowercased name, as HTTP/2 requires lowercase field
            // names.
            val lowercaseName = h.name.toAsciiLowercase()
            val value = h.value

            // First try static header table
            var staticTbWithVal = -1
            var staticTb = -1
            val lookupResult = HpackCodec.staticHeaderNames.get(lowercaseName)

            if (lookupResult != null) {
                // The map gives a 0-based position, and HPACK static indexes start at 1.
                staticTb = lookupResult + 1

                // Only these static entries share a name, so check the neighbouring value too.
                if (staticTb in 2..7) {
                    if (HpackCodec.staticHeaders[staticTb - 1].value == value) {
                        staticTbWithVal = staticTb
                    } else if (HpackCodec.staticHeaders[staticTb].value == value) {
                        staticTbWithVal = staticTb + 1
                    }
                }
            }

            // Then try dynamic header table
            if (staticTbWithVal == -1) {
                // Scanned newest first, so a match gets the lowest index. The newest entry maps to
                // staticHeaders.size + 1.
                for (i in nextIndex + 1 until table.size) {
                    if (table[i]!!.name == lowercaseName) {
                        if (table[i]!!.value == value) {
                            staticTbWithVal = i - nextIndex + HpackCodec.staticHeaders.size
                            break
                        } else if (staticTb == -1) {
                            staticTb = i - nextIndex + HpackCodec.staticHeaders.size
                        }
                    }
                }
            }

            // First-byte patterns: 0x80 is an indexed field, 0x40 a literal added to the table,
            // 0x00 a literal not added. Each mask sets the prefix width.
            if (staticTbWithVal != -1) {
                // Name and value are both indexed.
                integer(staticTbWithVal, 0x7f, 0x80)
            } else if (staticTb == -1) {
                // No name match in either table, write a literal and add it to the dynamic table.
                out.writeByte(0x40)
                writeString(lowercaseName)
                writeString(value)
                insert(h)
            } else if (lowercaseName.startsWith(HeaderEntry.PREFIX) &&
                HeaderEntry.EXCLUDED != lowercaseName
            ) {
                // Indexed name with a literal value that is not added to the dynamic table.
                integer(staticTb, 0x0f, 0x00)
                writeString(value)
            } else {
                // Indexed name with a literal value that is added to the dynamic table.
                integer(staticTb, 0x3f, 0x40)
                writeString(value)
                insert(h)
            }
        }
    }
}
