/*
 * Exposes a ByteBuffer as a stream source. Each read hands out at most the requested number of
 * bytes, and -1 marks the end of the data.
 */
package app.image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import stream.Buffer3;
import stream.DefaultCodec;
import stream.Source;

public final class ByteBufferSource implements Source {
    public final ByteBuffer buffer;
    public final int length;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        // slice() gives this source its own position and limit over the remaining bytes, so
        // reading never moves the caller's buffer position.
        this.buffer = byteBuffer.slice();
        this.length = this.buffer.capacity();
    }

    @Override // stream.Source
    public final void close() {
    }

    @Override // stream.Source
    public final long read(long count, Buffer3 sink) {
        if (this.buffer.position() == this.length) {
            return -1;
        } else {
            // The limit is capped at the slice length. With length 10, position 8 and count 5, the
            // limit becomes 10, exposing two bytes.
            int end = (int) (this.buffer.position() + count);
            int limit = (end > this.length) ? this.length : end;
            ((Buffer) this.buffer).limit(limit);
            return (long) sink.write(this.buffer);
        }
    }

    @Override // stream.Source
    public final DefaultCodec timeout() {
        return DefaultCodec.NONE;
    }
}
