// Stands in for OkHttp's HTTP/2 frame reader task (Http2Connection.ReaderRunnable, bundled with the app under hpack/).
package hpack;

public class ReaderRunnable {
    public Connection connection;
}
