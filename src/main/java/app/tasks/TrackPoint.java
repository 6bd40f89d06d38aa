package app.tasks;

import java.io.RandomAccessFile;
import java.util.zip.CRC32;

import app.util2.ErrorReporter;

/**
 * One record of the track file as AddressTarget.writePoint stores it (26 bytes: latitude and
 * longitude x 1e6, time, speed x 360, bearing x 10, extra x 100, CRC over the masked 22 bytes).
 */
public final class TrackPoint {
    /** latitude x 1e6 */
    public int width;
    /** longitude x 1e6 */
    public int height;
    public long timestamp;
    /** speed x 360 */
    public int flagsA;
    /** bearing x 10 */
    public int flagsB;
    /** extra x 100 */
    public int flagsC;

    /** Reads the record at offset into point; false when it is short or its CRC does not match. */
    public static boolean readEndRecord(long offset, RandomAccessFile raf, byte[] record, byte[] key, int keyLength,
                                        TrackPoint point, CRC32 crc) throws java.io.IOException {
        raf.seek(offset);
        if (raf.read(record, 0, 26) != 26) return false;
        crc.reset();
        crc.update(record, 0, 22);
        if ((int) crc.getValue() != readInt(record, 22)) return false;
        ErrorReporter.maskWithKey(record, 22, key, keyLength);
        point.width = readInt(record, 0);
        point.height = readInt(record, 4);
        point.timestamp = (readInt(record, 8) & 0xffffffffL) | ((long) readInt(record, 12) << 32);
        point.flagsA = readShort(record, 16);
        point.flagsB = readShort(record, 18);
        point.flagsC = readShort(record, 20);
        return true;
    }

    static int readInt(byte[] b, int offset) {
        return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
    }

    static int readShort(byte[] b, int offset) {
        return (short) ((b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8);
    }
}
