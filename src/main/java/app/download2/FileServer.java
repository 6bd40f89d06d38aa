/*
 * Static holder for a lazily created shared StringBuffer and a mutable base URL string.
 */
package app.download2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public abstract class FileServer {

    public static final Object buffer;
    public static String baseUrl;

    public static final StringBuffer getBuffer() {
        return (StringBuffer) ((Lazy) buffer).getValue();
    }

    static {
        // SYNCHRONIZED means the first getBuffer call creates a single StringBuffer
        // (PatternFactory kind 16) under a lock, and later calls return that same buffer.
        buffer = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PatternFactory(16));
        baseUrl = "https://downloads.example/files2/";
    }
}
