package app.tasks;

import java.util.Map;

/**
 * What came of one request (beside its body): filled by DownloadTask and RequestExecutor, read by
 * the request classes. Fields stay zero, false or null until they are set.
 */
public final class ConfigData {
    /** Location header of a reply with status 1 to 399. */
    public String location;
    /** The body text that was parsed. */
    public String rawText;
    /** The device id the request was sent with. */
    public String userId;
    /** A reply came back (any status). */
    public boolean connected;
    /** The server refused the call for now (a rejected status): callers wait longer and say "server fault". */
    public boolean vibrate;
    public boolean consumed;
    /** HTTP status; -2 out of memory, -3 network or TLS failure. */
    public int statusCode;
    /** Elapsed milliseconds of a successful call, else the negated status code. */
    public long timing;
    /** The call succeeded: status 200 or 206 with a body that parsed. */
    public boolean notifyOnChange;
    public boolean outOfMemory;
    /** Reply headers, kept when the request passed a callback. */
    public Map responseHeaders;
    /** 0, or the TLS failure: 1 handshake, 2 certificate. */
    public int errorKind;
    /** Authorisation failed (403): the token was cleared. */
    public boolean isTracking;
    /** Server time when the reply came. */
    public long requestTime;
    /** Connectivity.state() when the reply came. */
    public int connectivity;
}
