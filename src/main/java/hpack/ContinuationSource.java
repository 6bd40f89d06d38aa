/*
 * Reads header bytes that run across HTTP/2 CONTINUATION frames from source, giving the sink only
 * payload bytes of the current frame. When a frame's payload is used up, h skips paddingLeft bytes
 * and stops with -1 if the last frame had flag bit 4 (END_HEADERS in HTTP/2) set. Otherwise it
 * reads the next frame header into length, flags and streamId and loops. Each new frame must be
 * type 9 and on the same stream as the one before it.
 */
package hpack;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.callbacks.CallbackHub;
import hpack.com2;
import lh.catch_;
import lh.lpt9;
import lh.nul;

public final class ContinuationSource implements lpt9 {
    public int bytesLeft;
    public int flags;
    public int length;
    public int paddingLeft;
    public final nul source;
    public int streamId;

    public ContinuationSource(nul streamSource) {
        // getClass() acts as a null check, so a null source fails here with NullPointerException.
        streamSource.getClass();
        this.source = streamSource;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long h(long byteCount, lh.aux sink) {
        int previousStreamId;
        sink.getClass();
        // A frame with an empty payload leaves bytesLeft at 0, so the loop reads the following
        // frame header rather than returning 0.
        while (true) {
            int left = this.bytesLeft;
            nul streamSource = this.source;
            if (left != 0) {
                // Reads at most bytesLeft bytes, so one call never crosses into the next frame
                // header: with bytesLeft 10 and byteCount 100, at most 10 are read. End of input
                // passes through as -1.
                long read = streamSource.h(Math.min(byteCount, left), sink);
                if (read == -1) {
                    return -1L;
                }
                this.bytesLeft -= (int) read;
                return read;
            }
            streamSource.skip(this.paddingLeft);
            this.paddingLeft = 0;
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            previousStreamId = this.streamId;
            int frameLength = vg.new_.m(streamSource);
            this.length = frameLength;
            this.bytesLeft = frameLength;
            int type = streamSource.readByte() & 255;
            this.flags = streamSource.readByte() & 255;
            Logger logger = com2.d;
            if (logger.isLoggable(Level.FINE)) {
                lh.prn byteString = bh.aux.a;
                logger.fine(bh.aux.b(this.streamId, this.length, type, this.flags, true));
            }
            // Masking with Integer.MAX_VALUE clears the top bit and keeps a 31-bit stream id.
            int newStreamId = streamSource.readInt() & Integer.MAX_VALUE;
            this.streamId = newStreamId;
            if (type != 9) {
                throw sneakyThrow(new IOException(type + " != TYPE_CONTINUATION"));
            }
            // A changed stream id is reported through CallbackHub.throwIoMsg. If that call
            // returns, h reports 0 bytes read.
            if (newStreamId != previousStreamId) {
                CallbackHub.throwIoMsg("TYPE_CONTINUATION streamId changed");
                return 0L;
            }
        }
    }

    @Override
    public final catch_ t() {
        return this.source.t();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
