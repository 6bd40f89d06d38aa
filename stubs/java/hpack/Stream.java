// Stands in for OkHttp's HTTP/2 stream (okhttp3.internal.http2.Http2Stream, bundled with the app under hpack/).
package hpack;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public class Stream {
    /** Bytes the peer lets this stream send. */
    public long writeWindow;

    public void close(ErrorCode code, IOException cause) throws IOException {
    }
}
