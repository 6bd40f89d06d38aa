// Stands in for OkHttp's HTTP/2 connection (okhttp3.internal.http2.Http2Connection, bundled with the app under hpack/):
// the fields and calls its tasks use; nothing is sent.
package hpack;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.internal.http2.ErrorCode;

public class Connection {
    /** Hears new streams and changed settings. */
    public interface Listener {
        void onStream(Stream stream) throws IOException;

        default void onSettings(Connection connection, Settings settings) {
        }
    }

    /** Writes frames. */
    public static class Writer {
        public void applySettings(Settings settings) throws IOException {
        }

        public void ping(int payload1, int payload2, boolean ack) throws IOException {
        }

        public void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        }
    }

    public Listener listener;
    public String connectionName;
    public final Writer writer = new Writer();
    public Settings peerSettings = new Settings();
    public final Map<Integer, Stream> streams = new LinkedHashMap<>();
    public Object settingsQueue;

    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        streams.clear();
    }
}
