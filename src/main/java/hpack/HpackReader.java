/*
 * Decodes parts of HPACK header blocks read through a ContinuationSource: prefixed integers, plain
 * or Huffman-coded strings, and index lookups that put the array try_.a first and the dynamic
 * table after it. The dynamic table fills dynamicTable from its end toward slot 0. headIndex is
 * the next free slot, and live entries sit from headIndex+1 to the array end, newest first.
 * headerCount and dynamicTableSize track how many entries there are and the sum of their c values.
 * insertEntry evicts from the oldest end to keep that sum within maxTableSize.
 */
package hpack;

import java.io.IOException;
import java.util.ArrayList;

import hpack.com8;
import hpack.com9;
import hpack.for_;
import hpack.try_;
import lh.aux;
import lh.lpt3;
import lh.prn;

public final class HpackReader {
    public int dynamicTableSize;
    public int headIndex;
    public int headerCount;
    /**
     * 4096 is the default HPACK header table size.
     */
    public int maxTableSize = 4096;
    public final ArrayList entries = new ArrayList();
    public final lpt3 source;
    public for_[] dynamicTable = new for_[8];

    public HpackReader(ContinuationSource continuationSource) {
        this.source = new lpt3(continuationSource);
        // Starting at the last slot of the 8-slot array marks the table as empty.
        this.headIndex = 7;
    }

    // Drops the oldest table entries until the given byte count is freed; returns how many were dropped.
    public final int evictEntries(int bytes) {
        int evictedCount = 0;
        if (bytes > 0) {
            int index = this.dynamicTable.length - 1;
            int count = 0;
            while (true) {
                int head = this.headIndex;
                if (index < head || bytes <= 0) {
                    break;
                }
                for_ entry = this.dynamicTable[index];
                entry.getClass();
                int size = entry.c;
                bytes -= size;
                this.dynamicTableSize -= size;
                this.headerCount--;
                count++;
                index--;
            }
            for_[] table = this.dynamicTable;
            int start = this.headIndex;
            // Survivors shift toward the array end by count. Example: length 8, headIndex 4,
            // entries of size 32 in slots 5 to 7, bytes 40. Slots 7 and 6 are dropped (bytes goes
            // to 8, then -24), headerCount becomes 1, slot 5 is copied to slot 7, and headIndex
            // becomes 6.
            System.arraycopy(table, start + 1, table, start + 1 + count, this.headerCount);
            this.headIndex += count;
            evictedCount = count;
        }
        return evictedCount;
    }

    public final prn headerAt(int index) throws IOException {
        if (index >= 0) {
            for_[] staticTable = try_.a;
            if (index <= staticTable.length - 1) {
                return staticTable[index].a;
            }
        }
        int dynamicIndex = index - try_.a.length;
        // Dynamic positions count from the newest entry, so index try_.a.length maps to
        // headIndex+1. The exception message shows the index plus one.
        int tableIndex = this.headIndex + 1 + dynamicIndex;
        if (tableIndex >= 0 && tableIndex < this.dynamicTable.length) {
            for_ entry = this.dynamicTable[tableIndex];
            entry.getClass();
            return entry.a;
        }
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertEntry(for_ entry) {
        this.entries.add(entry);
        int size = entry.c;
        int max = this.maxTableSize;
        // An entry bigger than the whole limit empties the table instead of being stored, but it
        // has already been appended to entries.
        if (size > max) {
            qe.com5.o(this.dynamicTable);
            this.headIndex = this.dynamicTable.length - 1;
            this.headerCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Frees only the overflow. With a sum of 4000, a new size of 200 and a limit of 4096, at
        // least 104 bytes are freed; a value of zero or less evicts nothing.
        evictEntries((this.dynamicTableSize + size) - max);
        int needed = this.headerCount + 1;
        int length = this.dynamicTable.length;
        // Growth happens only when every slot is full. Doubling copies the old array into the
        // upper half, so 8 entries move to slots 8 to 15 and headIndex becomes 7, which keeps the
        // free slots below the entries.
        if (needed > length) {
            for_[] grown = new for_[length * 2];
            System.arraycopy(this.dynamicTable, 0, grown, length, length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int slot = this.headIndex;
        this.headIndex = slot - 1;
        this.dynamicTable[slot] = entry;
        this.headerCount++;
        this.dynamicTableSize += size;
    }

    public final prn readByteString() {
        lpt3 src = this.source;
        byte first = src.readByte();
        byte[] sharedBytes = vg.new_.a;
        int acc = 0;
        // The high bit of the first byte flags Huffman coding, and its low 7 bits begin the length
        // as a prefixed integer.
        boolean huffman = (first & 128) == 128;
        long length = readPrefixedInt(first & 127, 127);
        if (!huffman) {
            return src.d(length);
        }
        aux buffer = new aux();
        int[] codes = com9.a;
        src.getClass();
        com8 root = com9.c;
        com8 node = root;
        int bits = 0;
        for (long n = 0L; n < length; n++) {
            byte next = src.readByte();
            sharedBytes = vg.new_.a;
            acc = (acc << 8) | (next & 255);
            bits += 8;
            // Each byte read adds 8 bits, and each 8-bit lookup moves one node deeper from com9.c.
            // A node whose c is null ends a code: its a value goes to buffer and only its b bits
            // are consumed. Bits above the low 16 of acc are never looked at, so shifting them out
            // of the int does no harm.
            while (bits >= 8) {
                com8[] children = (com8[]) node.c;
                children.getClass();
                node = children[(acc >>> (bits - 8)) & 255];
                node.getClass();
                if ((com8[]) node.c == null) {
                    buffer.A0(node.a);
                    bits -= node.b;
                    node = root;
                } else {
                    bits -= 8;
                }
            }
        }
        // Fewer than 8 bits are left. They are shifted into the top of a lookup byte and decoded
        // only while they complete a code, and any leftover padding bits end the loop.
        while (bits > 0) {
            com8[] children = (com8[]) node.c;
            children.getClass();
            com8 child = children[(acc << (8 - bits)) & 255];
            child.getClass();
            int childBits = child.b;
            if ((com8[]) child.c != null || childBits > bits) {
                break;
            }
            buffer.A0(child.a);
            bits -= childBits;
            node = root;
        }
        return buffer.d(buffer.b);
    }

    /**
     * A value below maxPrefix is returned as is. Otherwise each continuation byte adds 7 bits,
     * lowest group first, and maxPrefix doubles as the running sum. Example: value 31 and
     * maxPrefix 31, then bytes 0x9A and 0x0A: 31 + 26 = 57, then (10 << 7) + 57 = 1337.
     */
    public final int readPrefixedInt(int value, int maxPrefix) {
        int prefix = value & maxPrefix;
        if (prefix < maxPrefix) {
            return prefix;
        }
        int shift = 0;
        while (true) {
            byte next = this.source.readByte();
            byte[] sharedBytes = vg.new_.a;
            int unsigned = next & 255;
            if ((unsigned & 128) == 0) {
                return (unsigned << shift) + maxPrefix;
            }
            maxPrefix += (next & 127) << shift;
            shift += 7;
        }
    }
}
