package util2;

/**
 * The point series the status poll sends beside its query, as JSON: the first and second series
 * encoded as polylines, whether the network is a slow mobile one, and the MD5 of the JSON (set
 * after it is written, so the JSON never carries it).
 */
public final class Payload {
    public transient final int kind;
    public String first;
    public String second;
    public boolean compact;
    public transient String md5;

    public Payload(int kind) {
        this.kind = kind;
    }
}
