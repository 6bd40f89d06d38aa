// Stands in for OkHttp's HTTP/2 settings (okhttp3.internal.http2.Settings, bundled with the app under hpack/): ten
// values, a bit in mask for each one set.
package hpack;

public class Settings {
    public int mask;
    public final int[] values = new int[10];

    public Settings put(int id, int value) {
        if (id >= 0 && id < values.length) {
            mask |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    /** The initial window size (id 7), 65535 when unset. */
    public int windowSize() {
        return (mask & (1 << 7)) != 0 ? values[7] : 65535;
    }
}
