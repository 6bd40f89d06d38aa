/*
 * Serves bytes from a byte array as an InputStream, reading from position up to limit; callers
 * fill buffer and set position and limit directly through the public fields. mark records position
 * and reset returns to it. close does nothing, so the same object can be refilled and read again.
 */
package app.util2;

import java.io.InputStream;

public final class ByteArrayStream extends InputStream {

    public int limit;
    public int position;
    public int markPosition;
    public byte[] buffer;

    @Override
    public int available() {
        return limit - position;
    }

    @Override
    public void close() {
    }

    @Override
    public void mark(int readLimit) {
        markPosition = position;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        int idx = position;
        if (idx < limit) {
            position = idx + 1;
            // Masking with 0xFF turns a stored byte of -1 into 255, so only the -1 below signals
            // the end.
            return buffer[idx] & 0xFF;
        }
        return -1;
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        if (off >= 0 && len >= 0 && len <= buf.length - off) {
            int pos = position;
            int avail = limit - pos;
            // The end check comes before the zero-length check, so a read of length 0 at the end
            // returns -1 rather than 0.
            if (avail <= 0) {
                return -1;
            }
            if (len <= 0) {
                return 0;
            }
            if (len > avail) {
                len = avail;
            }
            System.arraycopy(buffer, pos, buf, off, len);
            position = pos + len;
            return len;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public void reset() {
        position = markPosition;
    }

    @Override
    public long skip(long n) {
        int pos = position;
        int avail = limit - pos;

        if (n <= 0) {
            return 0;
        }
        // For example, with position 10 and limit 14, skip(10) moves position to 14 and returns 4,
        // while skip(2) moves it to 12 and returns 2.
        if (n < (long) avail) {
            position = pos + (int) n;
            return n;
        }
        position = limit;
        return (long) avail;
    }
}
