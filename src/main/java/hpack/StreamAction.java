/*
 * Base type for stream handlers. INSTANCE is a shared RefuseStreamAction, and the default onEvent
 * only rejects a null target with NullPointerException.
 */
package hpack;

import hpack.com6;
import hpack.lpt2;

public abstract class StreamAction {
    public static final RefuseStreamAction INSTANCE = new RefuseStreamAction();

    public abstract void handle(com6 stream);

    public void onEvent(Long l, lpt2 target) {
        target.getClass();
    }
}
