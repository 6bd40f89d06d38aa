package app.assetcache;

import app.tasks.ApiClient;
import android.content.Context;

/**
 * Passes host and class to ApiClient and adds nothing of its own.
 */
public class ReflectionBinding extends ApiClient {
    public ReflectionBinding(Context host, Class cls) {
        super(host, cls);
    }
}
