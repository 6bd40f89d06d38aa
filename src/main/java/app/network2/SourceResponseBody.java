/*
 * Closeable wrapper over a StreamSource whose close, equality, hash and text form all delegate to
 * the wrapped source.
 */
package app.network2;

import java.io.IOException;

import stream.StreamSource;

public final class SourceResponseBody implements AutoCloseable {
    public final StreamSource source;

    public SourceResponseBody(StreamSource source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    public boolean equals(Object other) {
        if (!(other instanceof SourceResponseBody)) {
            return false;
        }
        // Two wrappers are equal when their sources are equal, which matches hashCode below; a
        // null or non-wrapper argument gives false.
        return source.equals(((SourceResponseBody) other).source);
    }

    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public String toString() {
        return "SourceResponseBody(source=" + source + ")";
    }
}
