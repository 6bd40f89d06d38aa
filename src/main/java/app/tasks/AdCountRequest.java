/*
 * Request body that streams a whole file: the media type is parsed once from the given string,
 * contentLength reports the length fixed at construction, and writeTo copies the stream into the
 * sink.
 */
package app.tasks;

import java.io.FileInputStream;

import kotlin.text.Regex;

public final class AdCountRequest extends ug.break_ {
    public final ug.com8 type;
    public final FileInputStream stream;
    public final int length;

    public AdCountRequest(String convention, FileInputStream stream, int length) {
        Regex mediaTypeRegex = ug.com8.c;
        this.type = te.for_.h(convention);
        this.stream = stream;
        this.length = length;
    }

    @Override
    public final long contentLength() {
        return (long) this.length;
    }

    @Override
    public final ug.com8 contentType() {
        return this.type;
    }

    @Override
    public final void writeTo(lh.con sink) {
        try {
            FileInputStream stream2 = this.stream;
            // Rewinding to position 0 makes each writeTo send the file from its start, so the body
            // can be written again, as on a retry, instead of only its unread rest.
            stream2.getChannel().position(0L);
            lh.com2 source = fh.con.o(stream2);
            ((lh.lpt2) sink).x(source);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
