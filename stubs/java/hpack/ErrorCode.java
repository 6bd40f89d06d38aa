// Stands in for OkHttp's HTTP/2 error codes (okhttp3.internal.http2.ErrorCode, bundled with the app under hpack/).
package hpack;

public enum ErrorCode {
    NO_ERROR,
    PROTOCOL_ERROR,
    CANCEL
}
