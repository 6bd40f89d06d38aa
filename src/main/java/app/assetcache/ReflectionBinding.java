package app.assetcache;

import app.tasks.ApiClient;
import app.tasks.AppHost;

/**
 * Passes host and class to ApiClient and adds nothing of its own.
 */
public class ReflectionBinding extends ApiClient {
    public ReflectionBinding(AppHost host, Class cls) {
        super(host, cls);
    }
}
