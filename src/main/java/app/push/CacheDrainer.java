/*
 * Prunes PushRegistry under its lock for each handled event. The key is cast to String first, so a
 * non-String key throws ClassCastException before pruning.
 */
package app.push;

import app.tasks.AppHost;
import app.tasks.ConfigData;

public final class CacheDrainer extends EventHandlerBase {
    public CacheDrainer(AppHost host) {
        super(host);
    }

    @Override
    public final void handle(Object key, ConfigData config) {
        String topic = (String) key;
        synchronized (PushRegistry.lock) {
            PushRegistry.prune();
        }
    }
}
