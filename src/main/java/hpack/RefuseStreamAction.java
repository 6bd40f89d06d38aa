/*
 * Handles a stream by calling its d method with REFUSED_STREAM and null.
 */
package hpack;

import hpack.Do;
import hpack.com6;

public final class RefuseStreamAction extends StreamAction {
    @Override
    public final void handle(com6 stream) {
        stream.d(Do.REFUSED_STREAM, null);
    }
}
