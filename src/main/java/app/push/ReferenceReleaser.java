/*
 * On any event, prunes PushRegistry and, under the same lock, clears PushRegistry.clientRef when
 * its ApiClient referent equals this handler. A null field or a collected referent leaves
 * clientRef unchanged.
 */
package app.push;

import app.tasks.ApiClient;
import app.tasks.AppHost;
import app.tasks.ConfigData;

import java.lang.ref.Reference;

public final class ReferenceReleaser extends EventHandlerBase {
    public ReferenceReleaser(AppHost host) {
        super(host);
    }

    @Override
    public final void handle(Object key, ConfigData handler) {
        String event = (String) key;
        synchronized (PushRegistry.lock) {
            PushRegistry.prune();
            Reference ref = PushRegistry.clientRef;
            if (ref != null) {
                // A referent that is not an ApiClient throws ClassCastException while the lock is
                // held.
                ApiClient handlerInstance = (ApiClient) ref.get();
                // Drop the stored reference only when it points back to this handler
                if ((handlerInstance != null) && ((handlerInstance.equals(this) ? handlerInstance : null) != null)) {
                    PushRegistry.clientRef = null;
                }
            }
        }
    }
}
